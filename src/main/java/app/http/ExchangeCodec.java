package app.http;

import web.Request;
import web.Response;
import web.ResponseBuilder;

import connection.RealConnection;

import stream.Sink;
import stream.Source;

/** Encodes HTTP requests and decodes HTTP responses. */
public interface ExchangeCodec {
  /** Returns the connection that carries this codec. */
  RealConnection connection();

  /** Returns an output stream where the request body can be streamed. */
  Sink createRequestBody(Request request, long contentLength);

  /** Writes the request headers. */
  void writeRequestHeaders(Request request);

  /** Flushes the request. */
  void flushRequest();

  /** Finishes writing the request. */
  void finishRequest();

  /**
   * BridgeInterceptor never calls this. What it stops depends on the implementing codec.
   */
  void cancel();

  /** Returns a stream that reads the response body. */
  Source openResponseBodySource(Response response);

  /** Reads the response headers into a response builder. */
  ResponseBuilder readResponseHeaders(boolean expectContinue);

  /** Returns the content length reported by the response. */
  long reportedContentLength(Response response);
}
