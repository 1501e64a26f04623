/*
 * Data only: public mutable fields filled from the server list and the database, with the
 * download's progress tracked in state and isDownloaded.
 */
package unnamed;

/**
 * One advert video: what the server lists (AdvertSyncManager), what the Advertisement table keeps
 * (AdvertisementDao) and how far its download has come.
 */
public class AdvertisementModel {
    /** Local row id. */
    public int id;
    /**
     * Id the server uses for the advert, kept apart from the local row id.
     */
    public int idInServer;
    public int code;
    public String name;
    public String description;
    /** The advert's message, shown under its name. */
    public String other;
    /** Download address of the video. */
    public String link;
    public String fileName;
    /** Start time of the advert. */
    public long time;
    /** File size in bytes. */
    public long capacity;
    public boolean isDownloaded;
    /** Download state: 0 not downloaded, 1 downloading, 2 error, 3 done. */
    public int state;
}
