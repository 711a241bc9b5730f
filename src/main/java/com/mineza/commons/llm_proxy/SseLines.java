package com.mineza.commons.llm_proxy;

import io.gravitee.gateway.api.buffer.Buffer;
import io.reactivex.rxjava3.core.Flowable;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reassembles complete SSE lines from an upstream chunk stream.
 *
 * <p>A chunk is not a line: a {@code data: {...}} frame can arrive split at <em>any</em> byte
 * boundary, so splitting on newlines per chunk would drop or corrupt frames. Partial lines are
 * buffered across chunks and flushed whole in upstream order. The pending-buffer cap fails the
 * stream before memory does (an upstream streaming an endless line with no {@code \n}).
 *
 * <p>Splitting at {@code \n} never cuts a UTF-8 character: every byte below 0x80 is a complete
 * single-byte character and continuation bytes are never below 0x80, so decoding only whole lines
 * is safe.
 */
public final class SseLines {

  /** Cap on the buffered bytes of one SSE line. */
  private static final int MAX_LINE_BYTES = 4 * 1024 * 1024;

  private SseLines() {}

  /**
   * The complete lines of {@code buffers}, in upstream order, each with its trailing {@code \n}; a
   * final unterminated remainder is emitted last. Exceeding the cap signals an error on the stream.
   */
  public static Flowable<String> of(Flowable<Buffer> buffers) {
    // Defer gives each subscription its own carry buffer, so a resubscription never sees partial
    // bytes left by an earlier one. The trailing defer reads carry only after the upstream
    // completes, which flushes an unterminated last line.
    return Flowable.defer(
        () -> {
          ByteArrayOutputStream carry = new ByteArrayOutputStream();
          // concatMap handles chunks one at a time and in order, so carry is never touched
          // concurrently and lines keep upstream order.
          return buffers
              .concatMap(
                  buffer -> {
                    byte[] incoming = buffer.getBytes();
                    // Checked before writing. It counts the whole incoming chunk, so a single
                    // chunk over the cap fails even when it contains newlines.
                    if (carry.size() + incoming.length > MAX_LINE_BYTES) {
                      return Flowable.error(
                          new IllegalStateException(
                              "SSE line exceeds " + MAX_LINE_BYTES + " bytes — upstream is not streaming SSE"));
                    }
                    if (!containsNewline(incoming)) {
                      carry.writeBytes(incoming); // fast path: no line completes here
                      return Flowable.empty();
                    }
                    carry.writeBytes(incoming);
                    byte[] pending = carry.toByteArray();
                    List<String> lines = new ArrayList<>();
                    int start = 0;
                    for (int i = 0; i < pending.length; i++) {
                      if (pending[i] == '\n') {
                        lines.add(new String(pending, start, i - start + 1, StandardCharsets.UTF_8)); // keep \n
                        start = i + 1;
                      }
                    }
                    // Only the bytes after the last newline are kept as the next partial line.
                    carry.reset();
                    carry.write(pending, start, pending.length - start);
                    return Flowable.fromIterable(lines);
                  })
              .concatWith(
                  Flowable.defer(
                      () -> carry.size() > 0
                          ? Flowable.just(carry.toString(StandardCharsets.UTF_8))
                          : Flowable.empty()));
        });
  }

  private static boolean containsNewline(byte[] bytes) {
    for (byte b : bytes) {
      if (b == '\n') {
        return true;
      }
    }
    return false;
  }
}
