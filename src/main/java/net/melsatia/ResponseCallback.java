/*
 * Callback contract: converts a response, then receives the result on success or failure.
 */
package net.melsatia;

import convert.ResponseConverter;
import result.CallbackResult;

public interface ResponseCallback extends ResponseConverter {

    void onSuccess(CallbackResult resultBean);

    void onFailure(CallbackResult resultBean);
}
