/*
 * Feeds SseLines one byte per buffer, which splits the two-byte UTF-8 é across buffers, and checks
 * that whole lines are rebuilt. It also checks that a line over the size cap errors the stream.
 */
package com.mineza.commons.llm_proxy;

import io.gravitee.gateway.api.buffer.Buffer;
import io.reactivex.rxjava3.core.Flowable;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class SseLinesTest {

  private static Buffer buffer(byte[] bytes) {
    return () -> bytes;
  }

  @Test
  void reassemblesWholeLinesFromChunksSplitInsideACharacter() {
    byte[] text = "data: é1\n\ndata: x".getBytes(StandardCharsets.UTF_8);
    // Each line keeps its newline, a blank line comes out as a lone newline, and the unterminated
    // tail is still emitted when the input completes.
    Flowable<String> lines =
        SseLines.of(Flowable.range(0, text.length).map(i -> buffer(new byte[] {text[i]})));
    // Subscribed twice: each subscription reassembles on its own.
    lines.test().assertResult("data: é1\n", "\n", "data: x");
    lines.test().assertResult("data: é1\n", "\n", "data: x");
  }

  @Test
  void aLineOverTheCapErrorsTheStream() {
    // The first line runs past 4 MiB before its newline arrives, so the stream must error without
    // emitting any line.
    Flowable<Buffer> chunks =
        Flowable.just(buffer(new byte[4 * 1024 * 1024]), buffer("x\n".getBytes(StandardCharsets.UTF_8)));
    SseLines.of(chunks).test().assertNoValues().assertError(IllegalStateException.class);
  }
}
