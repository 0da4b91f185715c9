/*
 * Turns any CallbackResult into one typed as String, keeping its call, response and error.
 */
package app.model;

import result.CallbackResult;

/** The same outcome as {@link CallbackResult}, in the form the view-model callbacks take. */
public class NetResult extends CallbackResult<String> {

    public static NetResult of(CallbackResult<?> from) {
        // An object that is already a NetResult is returned as it is, not copied.
        if (from instanceof NetResult) {
            return (NetResult) from;
        }
        NetResult result = new NetResult();
        result.body = from.body == null ? null : String.valueOf(from.body);
        // A null data falls back to the body text, so data is null only when body is null too.
        result.data = from.data == null ? result.body : String.valueOf(from.data);
        result.fill(from.rawCall, from.rawResponse, from.error);
        return result;
    }
}
