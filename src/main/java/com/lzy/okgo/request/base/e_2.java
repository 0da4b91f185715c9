/*
 * Holds the upload's callback in the final field b, set once by the constructor.
 */
package com.lzy.okgo.request.base;

import request.RequestCallback;

/** The body of an upload request with the callback (b) that its progress is reported to. */
public class e_2 {

    public final RequestCallback b;

    public e_2(RequestCallback callback) {
        this.b = callback;
    }
}
