package app.protocol;

import java.io.InputStream;

public interface Parser<MessageType> {

  /** Parse a message from the input. */
  MessageType parseFrom(InputStream input) throws ProtoException;

  /** Parse a message from the input. */
  MessageType parseFrom(CodedInput input, ExtensionRegistry extensionRegistry) throws ProtoException;
}
