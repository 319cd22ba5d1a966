/*
 * Declares how a message type is decoded, either from a plain input stream or from a coded stream
 * with an extension registry. Malformed data raises InvalidProtocolBufferException.
 */
package app.protocol;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;

public interface Parser<MessageType> {

  /** Parse a message from the input. */
  MessageType parseFrom(InputStream input) throws InvalidProtocolBufferException;

  /** Parse a message from the input. */
  MessageType parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;
}
