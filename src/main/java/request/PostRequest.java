/*
 * Collects form fields in a LinkedHashMap, so they are sent in insertion order, and turns them
 * into an OkHttp form POST when the request is built.
 */
package request;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/** A form POST (application/x-www-form-urlencoded) of the parameters given with params(..). */
public class PostRequest<T> extends BaseRequest<T, PostRequest<T>> {

    private final Map<String, String> params = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    /**
     * Adds a form field. The value replaces an earlier one of the same key unless isReplace is
     * given as false, in which case the earlier value is kept. A null value is left out.
     */
    public PostRequest<T> params(String key, String value, boolean... isReplace) {
        if (value == null) {
            return this;
        }
        // A missing or empty flag array means replace. For example, params("a","1") then
        // params("a","2",false) keeps "1", while params("a","2") stores "2".
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        if (replace || !params.containsKey(key)) {
            params.put(key, value);
        }
        return this;
    }

    @Override
    protected Request buildRequest() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // FormBody.Builder percent-encodes each key and value.
            form.add(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(url).tag(tag).post(form.build()).build();
    }
}
