/*
 * The share targets that showShareDialog maps to an icon and a prompt message.
 */
package studio;

public enum ShareChannel {
    CHANNEL_WX,
    CHANNEL_PYQ,
    CHANNEL_QQ,
    CHANNEL_ZONE,
    CHANNEL_LINK
}
