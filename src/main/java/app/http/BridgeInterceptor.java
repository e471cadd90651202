/*
 * Carries one request over the exchange's codec and builds the response returned up the chain. It
 * writes the headers, then the body unless the method forbids one or none exists; an Expect:
 * 100-continue request first waits for the server's answer. The request is then finished and the
 * response headers are read. A send failure already recorded on the exchange is held back so the
 * response can still be read, and the body is wrapped in a ResponseSource bound to the exchange.
 */
package app.http;

import flow.Chain;

import exchange.Exchange;

import web.Interceptor;
import web.RealResponseBody;
import web.Request;
import web.RequestBody;
import web.Response;
import web.ResponseBody;
import web.ResponseBuilder;

import connection.ExchangeFinder;
import connection.RealConnection;
import connection.RequestSink;
import connection.ResponseSource;

import java.io.IOException;
import java.net.ProtocolException;

import methods.HttpMethod;

import okhttp3.internal.http2.ConnectionShutdownException;

import support.StringResolver;

import stream.BufferedSink;
import stream.BufferedSource;
import stream.Sink;
import stream.Source;

/** Last interceptor in the chain: writes the request to the network and reads the response. */
public final class BridgeInterceptor implements Interceptor {
  @Override public Response intercept(Chain chain) {
    try {
      Exchange exchange = (Exchange) chain.exchange;
      ExchangeFinder call = (ExchangeFinder) exchange.call;
      ExchangeCodec codec = (ExchangeCodec) exchange.codec;
      RealConnection connection = (RealConnection) exchange.connection;
      Request request = (Request) chain.request;
      RequestBody requestBody = request.body;
      // Taken before any bytes are written, and stored on both the first response builder and any
      // follow-up builder.
      long sentRequestMillis = System.currentTimeMillis();

      ResponseBuilder responseBuilder = null;
      IOException sendRequestException = null;
      try {
        try {
          mayThrowIOException();
          codec.writeRequestHeaders(request);
        } catch (IOException e) {
          exchange.trackFailure(e);
          throw e;
        }

        // With no body to send, call is told the request is done right after the headers are
        // written.
        if (!HttpMethod.permitsRequestBody(request.method) || requestBody == null) {
          call.messageDone(exchange, true, false, null);
        } else {
          // The headers are flushed and the response headers read at once. A non-null builder
          // means the server answered without waiting for the body, so the body is never written.
          if ("100-continue".equalsIgnoreCase(request.headers.get("Expect"))) {
            try {
              mayThrowIOException();
              codec.flushRequest();
            } catch (IOException e) {
              exchange.trackFailure(e);
              throw e;
            }
            responseBuilder = exchange.readResponseHeaders(true);
          }
          if (responseBuilder == null) {
            long contentLength = requestBody.contentLength();
            Sink sink = codec.createRequestBody(request, contentLength);
            RequestSink requestSink = new RequestSink(exchange, sink, contentLength);
            BufferedSink bufferedRequestBody = new BufferedSink(requestSink);
            requestBody.writeTo(bufferedRequestBody);
            bufferedRequestBody.close();
          } else {
            call.messageDone(exchange, true, false, null);
            // Because the body was skipped, an HTTP/1 connection (no http2Connection) accepts no
            // further exchanges.
            if (connection.http2Connection == null) {
              codec.connection().noNewExchanges();
            }
          }
        }

        try {
          mayThrowIOException();
          codec.finishRequest();
        } catch (IOException e) {
          exchange.trackFailure(e);
          throw e;
        }
      } catch (IOException e) {
        // A connection shutdown, or any error not recorded on the exchange, propagates at once.
        // Otherwise the error is kept and the response is still read.
        if (e instanceof ConnectionShutdownException) {
          throw e;
        }
        if (!exchange.hasFailure) {
          throw e;
        }
        sendRequestException = e;
      }

      try {
        if (responseBuilder == null) {
          responseBuilder = exchange.readResponseHeaders(false);
        }
        responseBuilder.request = request;
        responseBuilder.handshake = connection.handshake;
        responseBuilder.sentRequestAtMillis = sentRequestMillis;
        responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
        Response response = responseBuilder.build();
        int code = response.code;
        // Codes 100 and 102 to 199 trigger exactly one more header read, so a 103 is replaced by
        // the response that follows it; a 101 is returned as is.
        if (code == 100 || 102 <= code && code < 200) {
          // Informational response: read the actual response that follows it.
          ResponseBuilder continueBuilder = exchange.readResponseHeaders(false);
          continueBuilder.request = request;
          continueBuilder.handshake = connection.handshake;
          continueBuilder.sentRequestAtMillis = sentRequestMillis;
          continueBuilder.receivedResponseAtMillis = System.currentTimeMillis();
          response = continueBuilder.build();
          code = response.code;
        }

        ResponseBuilder userResponseBuilder = response.newBuilder();
        RealResponseBody body;
        try {
          mayThrowIOException();
          String contentType = Response.header(response, "Content-Type");
          long contentLength = codec.reportedContentLength(response);
          Source rawSource = codec.openResponseBodySource(response);
          ResponseSource source = new ResponseSource(exchange, rawSource, contentLength);
          body = new RealResponseBody(contentType, contentLength, new BufferedSource(source), 1);
        } catch (IOException e) {
          exchange.trackFailure(e);
          throw e;
        }
        userResponseBuilder.body = body;
        Response userResponse = userResponseBuilder.build();

        Request userRequest = userResponse.request;
        // A close value in the Connection header of either the request or the response stops the
        // connection from carrying more exchanges.
        if ("close".equalsIgnoreCase(userRequest.headers.get("Connection"))
            || "close".equalsIgnoreCase(Response.header(userResponse, "Connection"))) {
          codec.connection().noNewExchanges();
        }
        if (code == 204 || code == 205) {
          ResponseBody responseBody = userResponse.body;
          // A missing body counts as -1 and passes. A 204 reporting 12 bytes throws "HTTP 204 had
          // non-zero Content-Length: 12".
          if ((responseBody != null ? responseBody.contentLength() : -1L) > 0L) {
            ResponseBody reportedBody = userResponse.body;
            throw new ProtocolException("HTTP " + code + " had non-zero Content-Length: "
                + (reportedBody != null ? Long.valueOf(reportedBody.contentLength()) : null));
          }
        }
        return userResponse;
      } catch (IOException e) {
        if (sendRequestException != null) {
          // When sending already failed, the read error is attached as suppressed to that earlier
          // exception, which is the one thrown.
          StringResolver.addSuppressed(sendRequestException, e);
          throw sendRequestException;
        }
        throw e;
      }
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
  }

  /** The codec and exchange throw IOException without declaring it; this lets the catch clauses name it. */
  private static void mayThrowIOException() throws IOException {
  }

  /**
   * T is inferred as RuntimeException at the call site, so a checked IOException leaves the method
   * undeclared. The return type exists only so callers can write throw.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
