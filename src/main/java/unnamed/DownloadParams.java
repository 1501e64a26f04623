package unnamed;

/**
 * Wire fields are keyed by index. Only url and fileName are set here.
 */
public class DownloadParams {
	@SerialField(index = 0)
	public String url;
	@SerialField(index = 1)
	public String fileName;
	@SerialField(index = 2)
	public int fileSize;
	@SerialField(index = 3)
	public int status;
	@SerialField(index = 4)
	public String checksum;
	
	public DownloadParams(String appDirLink, String fileName) {		
		this.url = appDirLink;
		this.fileName = fileName;
	}
}
