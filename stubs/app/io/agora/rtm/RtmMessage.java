/* Stand-in for Agora RTM 1.x (io.agora.rtm; the served 2.x has another API): see RtmClient. */
package io.agora.rtm;

/** A channel message: its text, and its type (1 text, 4 image). */
public class RtmMessage {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getMessageType() {
        return 1;
    }
}
