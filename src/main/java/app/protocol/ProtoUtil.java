/*
 * Holds shared protobuf helpers: charset and empty-byte constants set up once in a static block,
 * small hash helpers, and nested interfaces for lists and enums.
 */
package app.protocol;

import com.google.protobuf.CodedInputStream;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

public final class ProtoUtil {

  public static final Charset UTF8;

  /** An immutable empty byte array. */
  public static final byte[] EMPTY_BYTES;

  static {
    // Only UTF8 and EMPTY_BYTES are kept; the other lookups run for their side effects.
    Charset.forName("US-ASCII");
    UTF8 = Charset.forName("UTF-8");
    Charset.forName("ISO-8859-1");
    EMPTY_BYTES = new byte[0];
    ByteBuffer.wrap(EMPTY_BYTES);
    CodedInputStream.newInstance(EMPTY_BYTES, 0, 0);
  }

  public interface ProtoList<E> extends List<E>, RandomAccess {

    boolean isMutable();

    void makeImmutable();

    ProtoList<E> mutableCopyWithCapacity(int capacity);
  }

  public static int hashLong(final long n) {
    // XOR folds the high 32 bits into the low ones before narrowing, so 1L << 32 hashes to 1
    // rather than 0.
    return (int) (n ^ (n >>> 32));
  }

  public static int hashBoolean(final boolean b) {
    // These are fixed primes, the same values Boolean.hashCode returns.
    return b ? 1231 : 1237;
  }

  public interface EnumVerifier {
    boolean isInRange(int number);
  }

  public interface EnumLite {
    int getNumber();
  }
}
