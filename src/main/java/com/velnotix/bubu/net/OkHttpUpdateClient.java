/*
 * Adapts an update client's calls to a chained request builder: one method downloads a file into
 * savePath under destFileName, one sends params to a url, and the third sends params plus an
 * authorization header. Each call builds a request from the url, attaches a callback object, and
 * forwards that object's start, progress, success and error calls to the caller's callback. Errors
 * reach onError only after passing through the callback base class's a(e, response). The token
 * given at construction is used only by the header-carrying call.
 */
package com.velnotix.bubu.net;

import d.n.a.a.b.d_2;
import d.n.a.a.b.e_2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUpdateClient implements com.vector.update_app.a_2 {
  private String token;

  public OkHttpUpdateClient(String token) {
    this.token = token;
  }

  private Map<String, String> getAuthHeaders() {
    Map<String, String> headers = new HashMap<>();
    // The token goes in exactly as given, with nothing added in front of it; a null token stores a
    // null header value.
    headers.put("authorization", token);
    return headers;
  }

  @Override
  public void a(String url, String savePath, String destFileName, com.vector.update_app.a_2.b_2 callback) {
    d_2 request = d.n.a.a.a_2.d();
    request.a(url);
    ((d.n.a.a.b.a_2) request).a().b(new d.n.a.a.c.b_2(savePath, destFileName) {
      @Override
      public void a(float progress, long total, int id) {
        callback.a(progress, total);
      }

      @Override
      public void a(File response, int id) {
        callback.a(response);
      }

      @Override
      public void a(Call call, Response response, Exception e, int id) {
        callback.onError(a(e, response));
      }
      @Override
      public void a(Request request, int id) {
        // The base class's own start handling runs first, and only then is the caller told that
        // the download has begun.
        super.a(request, id);
        callback.a();
      }
    });
  }

  @Override
  public void a(String url, Map<String, String> params, final com.vector.update_app.a_2.a_3 callback) {
    d_2 request = d.n.a.a.a_2.f();
    request.a(url);
    e_2 postRequest = (e_2)request;
    postRequest.b(params);
    postRequest.a().b(new d.n.a.a.c.c_2() {
      @Override
      public void a(String response, int id) {
        callback.a(response);
      }

      @Override
      public void a(Call call, Response response, Exception e, int id) {
        callback.onError(a(e, response));
      }
    });
  }

  @Override
  public void b(String url, Map<String, String> params, final com.vector.update_app.a_2.a_3 callback) {
    // Of the three calls, this is the only one that attaches the authorization header from
    // getAuthHeaders.
    d_2 request = d.n.a.a.a_2.d();
    request.a(url);
    ((d.n.a.a.b.a_2) request).b(params);
    ((d.n.a.a.b.a_2) request).a(getAuthHeaders());
    ((d.n.a.a.b.a_2) request).a().b(new d.n.a.a.c.c_2() {
      @Override
      public void a(String response, int id) {
        callback.a(response);
      }

      @Override
      public void a(Call call, Response response, Exception e, int id) {
        callback.onError(a(e, response));
      }
    });
  }
}
