/*
 * Holds a branch's name, code and files; FtpConfig puts the name and code into upload file names.
 */
package unnamed;

import java.io.File;
import java.util.List;

public class Branch {
    public String name;
    public String code;
    public List<File> files;
}
