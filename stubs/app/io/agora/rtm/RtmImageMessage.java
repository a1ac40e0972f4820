/* Stand-in for Agora RTM 1.x (io.agora.rtm; the served 2.x has another API): see RtmClient. */
package io.agora.rtm;

/** An uploaded image: its media id and size, and a thumbnail the sender attaches. */
public class RtmImageMessage extends RtmMessage {
    private final String mediaId;
    private final int width, height;
    private byte[] thumbnail;
    private int thumbnailWidth, thumbnailHeight;

    RtmImageMessage(String mediaId, int width, int height) {
        this.mediaId = mediaId;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getMessageType() {
        return 4;
    }

    public String getMediaId() {
        return mediaId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public byte[] getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(byte[] thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getThumbnailWidth() {
        return thumbnailWidth;
    }

    public void setThumbnailWidth(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    public int getThumbnailHeight() {
        return thumbnailHeight;
    }

    public void setThumbnailHeight(int thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }
}
