/*
 * Describes a file for AppDownloadRequest.download; the constructor sets only url and fileName,
 * leaving fileSize and status at 0 and checksum null.
 */
package unnamed;

public class DownloadParams {
	@PropertyField(index = 0)
	public String url;
	@PropertyField(index = 1)
	public String fileName;
	@PropertyField(index = 2)
	public int fileSize;
	@PropertyField(index = 3)
	public int status;
	@PropertyField(index = 4)
	public String checksum;
	
	public DownloadParams(String appDirLink, String fileName) {		
		this.url = appDirLink;
		this.fileName = fileName;
	}
}
