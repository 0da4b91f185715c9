/*
 * Stand-in for Cling's org.fourthline.cling.model.message.UpnpResponse (Cling is not served
 * here): only its type, in ActionCallback.failure(); the stand-in passes null, as Cling does when
 * no response came.
 */
package org.fourthline.cling.model.message;

public class UpnpResponse {
}
