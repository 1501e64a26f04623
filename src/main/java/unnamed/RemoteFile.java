package unnamed;

/**
 * Class chứa thông tin thư mục và tên file cần ghi
 */
public class RemoteFile {
    /**
     * The folder is prefixed with "/" before the change of directory.
     */
    public String folder;
    public String fileName;
}
