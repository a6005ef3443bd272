/*
 * Logs how long each GraphQL servlet request takes. onRequest records a start instant when the
 * request arrives and returns a callback that captures it, and the servlet calls onFinally after
 * the request succeeds or fails, which logs the elapsed milliseconds.
 */
package com.cyvidex.idgcore.app.filter;

import graphql.kickstart.servlet.core.GraphQLServletListener;

import java.time.Duration;
import java.time.Instant;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GraphQLHttpRequestFilter implements GraphQLServletListener {

  private static final Logger log = LoggerFactory.getLogger(GraphQLHttpRequestFilter.class);

  @Override
  public RequestCallback onRequest(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
    // This is a local variable rather than a field, so each request's callback measures its own
    // start time even when requests run concurrently.
    Instant requestStartTime = Instant.now();
    return new RequestCallback() {
      @Override
      public void onSuccess(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {

      }

      @Override
      public void onError(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Throwable throwable) {

      }

      @Override
      public void onFinally(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
        log.info("GraphQL request completed in {} ms", Duration.between(requestStartTime, Instant.now()).toMillis());
      }
    };
  }
}
