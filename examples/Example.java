/*
 * Runs the library from the command line the way a policy would. It derives an endpoint key from a
 * name, encodes a gateway response id and parses it back, then prints each model's cost and spend
 * for the given token counts. It then feeds standard input through SseLines in seven-byte chunks
 * and prints each reassembled line. Arguments are read by position without checks, so fewer than
 * five, or token counts that are not numbers, end in an exception.
 */
import com.fasterxml.jackson.databind.ObjectMapper;
import com.mineza.commons.llm_proxy.EndpointKey;
import com.mineza.commons.llm_proxy.ResponseId;
import com.mineza.commons.llm_proxy.SseLines;
import com.mineza.commons.llm_proxy.StreamTerminal;
import com.mineza.commons.llm_proxy.model.EndpointModels;
import com.mineza.commons.llm_proxy.model.Model;
import io.gravitee.gateway.api.buffer.Buffer;
import io.gravitee.llmbridge4j.core.envelope.EgressState;
import io.gravitee.llmbridge4j.core.envelope.RouteMode;
import io.gravitee.llmbridge4j.core.envelope.StreamEnvelope;
import io.reactivex.rxjava3.core.Flowable;
import java.io.File;
import java.util.Arrays;

/**
 * Calls the library as a policy would: {@code <endpoint-name> <upstream-id> <models.json>
 * <input-tokens> <output-tokens>}, with SSE text on standard input.
 */
public class Example {

  /** Bytes per chunk the SSE input is fed in, so lines arrive split across chunks. */
  private static final int CHUNK = 7;

  public static void main(String[] args) throws Exception {
    EndpointKey key = EndpointKey.of(args[0]);
    String encoded = new ResponseId(key, args[1]).encoded();
    System.out.println("endpoint key: " + key.hex());
    System.out.println("gateway id: " + encoded + " -> " + ResponseId.parse(encoded));
    // A bare upstream id without the gio_ prefix, as in ResponseIdTest, parses to an empty
    // Optional.
    System.out.println("bare upstream id: " + args[1] + " -> " + ResponseId.parse(args[1]));

    EndpointModels endpoint = new ObjectMapper().readValue(new File(args[2]), EndpointModels.class);
    long in = Long.parseLong(args[3]);
    long out = Long.parseLong(args[4]);
    for (Model model : endpoint.models()) {
      // Both calls return an Optional that is empty when a needed price is unset, and spend here
      // counts no cache tokens.
      System.out.println("model " + model.getName() + " aliases " + model.getAliases()
          + ": cost " + model.cost(in, out) + ", spend " + model.spend(in, out, null, null));
    }

    byte[] sse = System.in.readAllBytes();
    // The chunk count rounds up: for 15 bytes, (15 + 6) / 7 = 3 chunks of 7, 7 and 1 bytes, and
    // Math.min cuts the last one off at the array's end.
    Flowable<Buffer> chunks = Flowable.range(0, (sse.length + CHUNK - 1) / CHUNK)
        .map(i -> {
          byte[] chunk = Arrays.copyOfRange(sse, i * CHUNK, Math.min(sse.length, (i + 1) * CHUNK));
          return (Buffer) () -> chunk;
        });
    // Lines keep their own newline, so print rather than println.
    SseLines.of(chunks).blockingForEach(line -> System.out.print("sse line: " + line));

    // Per StreamTerminalTest, a finished, incomplete canonical-transform state is the case that
    // reports true.
    StreamEnvelope cut = new StreamEnvelope(new EgressState.Finished(RouteMode.CANONICAL_TRANSFORM, false));
    System.out.println("\ncanonical stream finished incomplete, ended without provider terminal: "
        + StreamTerminal.endedWithoutProviderTerminal(cut));
  }
}
