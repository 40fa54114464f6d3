/*
 * OkHttp interceptor that writes request and response summaries to Logcat under the tag HTTPLOG,
 * in as much detail as the current Level allows. intercept first logs the request, then proceeds
 * and times the call, then logs the response. When the response body is read for logging, a
 * rebuilt response holding the same bytes is returned in place of the original. At NONE the
 * request passes straight through.
 */
package com.lib.aliocr.http.interceptor;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;

/**
 * 网络请求日志打印拦截器
 */

public class HttpLog implements Interceptor {
  /**
   * Defaults to false. When true, logResponse reads and logs the response body even when
   * isPlainText rejects its media type.
   */
  private boolean printBinaryBody;
  /**
   * Each level adds to the one before it. The code checks only for BODY and HEADERS, so BASIC logs
   * just the first line of each side.
   */
  public enum Level {
    NONE,       //不打印log
    BASIC,      //请求/响应行
    HEADERS,    //请求/响应行 + 头
    BODY        //请求/响应行 + 头 + 体
  }

  public void setLevel(Level level) {
    this.level = level;
  }
  /**
   * Volatile so that a level set on one thread is seen by intercept running on OkHttp's worker
   * threads.
   */
  private volatile Level level = Level.NONE;
  private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
  /**
   * 将请求体的参数转成String
   * 然后打印
   */
  private String bodyToString(final Request request) {
    // Writes the body into an okio Buffer and decodes it with parseCharset. Any exception gives an
    // empty string, so a failed body dump never stops the request log.
    try {
      final RequestBody body = request.h().b().a();
      if (body == null) return "";
      final Buffer buffer = new Buffer();
      body.writeTo(buffer);
      return "\tbody:"+ buffer.readString(parseCharset(body.contentType())) + "\n";
    } catch (final Exception e) {
      Log.e("", "bodyToString error");
      return "";
    }
  }

  /**
   * 筛选出ASCLL 编码格式的数据
   * 否则打印 binary body
   */
  private static boolean isPlainText(MediaType mediaType) {
    // A null type counts as binary. Otherwise it is text when f() equals "text", or when the
    // lowercased e() contains one of the four keywords; "vnd.api+json", for example, matches
    // through "json".
    if (mediaType == null) return false;
    if (mediaType.f() != null && "text".equals(mediaType.f())) {
      return true;
    }
    final String subtype = mediaType.e();
    if (subtype != null) {
      final String lowerSubtype = subtype.toLowerCase();
      if (lowerSubtype.contains("x-www-form-urlencoded") ||
        lowerSubtype.contains("json") ||
        lowerSubtype.contains("xml") ||
        lowerSubtype.contains("html"))
        return true;
    }
    return false;
  }
  /**
   * MediaType.charset returns the declared charset or the UTF-8 default, and a null content type
   * also falls back to UTF-8, so the result is never null.
   */
  private static Charset parseCharset(final MediaType contentType) {
    Charset charset=null;
    if (contentType != null) {
      charset = contentType.charset(UTF8_CHARSET);
    }
    if (charset == null) charset = UTF8_CHARSET;
    return charset;
  }
  private void logRequest(
    final Request request,
    final Connection connection) {
    final boolean logBody = (level == Level.BODY);
    final boolean logHeaders = (level == Level.BODY || level == Level.HEADERS);
    RequestBody requestBody = request.a();
    final boolean hasRequestBody = (requestBody != null);
    // chain.connection() is null for application interceptors; HTTP/1.1 is then reported as the
    // protocol.
    final Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
    final StringBuilder builder = new StringBuilder();
    try {
      builder.append("--> ")
        .append(request.g())
        .append(' ')
        .append(request.k())
        .append(' ')
        .append(protocol)
        .append("\n");
      if (logHeaders) {
        // Content-Type and Content-Length are taken from the body first, and the header loop below
        // skips those names so they are not printed twice. A contentLength of -1 means unknown and
        // is left out.
        if (hasRequestBody) {
          if (requestBody.contentType() != null) {
            builder.append("\tContent-Type: ")
              .append(requestBody.contentType())
              .append("\n");
          }
          if (requestBody.contentLength() != -1) {
            builder.append("\tContent-Length: ")
              .append(requestBody.contentLength())
              .append("\n");
          }
        }
        final Headers headers = request.e();
        for (int i = 0, count = headers.h(); i < count; i++) {
          final String name = headers.e(i);
          if (!"Content-Type".equalsIgnoreCase(name) &&
            !"Content-Length".equalsIgnoreCase(name)) {
            builder.append("\t")
              .append(name)
              .append(": ")
              .append(headers.j(i))
              .append("\n");
          }
        }
        // The empty branch appends nothing when the level is below BODY or the request has no
        // body.
        if (!logBody || !hasRequestBody) {
        } else if (isPlainText(requestBody.contentType())) {
          builder.append(bodyToString(request));
        } else {
          builder.append("\tbody: maybe [binary body], omitted!\n");
        }
      }
    } catch (final Exception e) {
      Log.e("orc", "intercept");
    } finally {
      // This runs in finally, so whatever was built before an exception is still logged, followed
      // by the END marker.
      Log.i("HTTPLOG", builder.append("--> END ").append(request.g()).toString());
    }
  }
  private Response logResponse(
    Response response,
    final long tookMs) {
    final StringBuilder builder = new StringBuilder();
    final Response clone = response.p().c();
    final ResponseBody body = clone.a();
    final boolean logBody = (level == Level.BODY);
    final boolean logHeaders = (level == Level.BODY || level == Level.HEADERS);
    try {
      builder.append("<-- ")
        .append(clone.h())
        .append(' ')
        .append(clone.n())
        .append(' ')
        .append(clone.B().k())
        .append(" (")
        .append(tookMs)
        .append("ms）")
        .append("\n");
      // Below HEADERS only the status line built above is logged.
      if (!logHeaders) {
      } else {
        final Headers headers = clone.m();
        for (int i = 0, count = headers.h(); i < count; i++) {
          builder.append("\t")
            .append(headers.e(i))
            .append(": ")
            .append(headers.j(i))
            .append("\n");
        }
        if (!logBody || !HttpHeaders.hasBody(clone)) {
        } else if (body == null) {
        } else if (printBinaryBody || isPlainText(body.contentType())) {
          // Reading the stream uses up the body. The bytes are decoded here and then wrapped in a
          // new ResponseBody so the caller still receives the content.
          byte[] bytes = hr.a_2.d(body.byteStream());
          MediaType contentType = body.contentType();
          String json = new String(bytes, parseCharset(contentType));
          builder.append("\tbody:")
            .append(json);

          // 解决由于读流数据而产生的 response 中 body 为空的问题
          ResponseBody newBody = ResponseBody.create(body.contentType(), bytes);
          return response.p().b(newBody).c();
        } else {
          // Non-text bodies are skipped unless printBinaryBody is true.
          builder.append("\tbody").append(": maybe [binary body], omitted! \n if you want to log it please call set isPrintBinaryBody is true");
        }
      }
    } catch (final Exception e) {
      Log.e("", "logForResponse error");
    } finally {
      Log.i("HTTPLOG", builder.append("<-- END HTTP").toString());
    }
    // Reached when the body was not read, so the original response is safe to return unchanged.
    return response;
  }
  @Override
  public Response intercept(Chain chain) throws IOException {
    final Request request = chain.request();
    // At NONE nothing is logged or timed.
    if (level == Level.NONE) {
      return chain.proceed(request);
    }
    logRequest(request, chain.connection());
    Response response;
    // The clock starts after logRequest, so only the proceed call is measured. A gap of 1,999,999
    // ns, for example, truncates to 1 ms.
    final long startNs = System.nanoTime();
    try {
      response = chain.proceed(request);
    } catch (final Exception e) {
      // A failed call propagates unchanged, and no response line is logged for it.
      throw e;
    }
    final long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
    return logResponse(response, tookMs);
  }
}
