package unnamed;

import com.google.common.io.ByteArrayDataInput;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

public final class DataInputWrapper implements ByteArrayDataInput {
   public final DataInputStream input;

   public DataInputWrapper(ByteArrayInputStream stream) {
      this.input = new DataInputStream(stream);
   }

   @Override
   public final boolean readBoolean() {
      try {
         return this.input.readBoolean();
      } catch (IOException e) {
         ExceptionLogger.handle(e);
         return false;
      }
   }

   @Override
   public final byte readByte() {
      try {
         return this.input.readByte();
      } catch (EOFException e) {
         ExceptionLogger.handle(e);
         throw new IllegalStateException(e);
      } catch (IOException e) {
         ErrorLog.handle(e);
         throw new IllegalStateException(e);
      }
   }

   @Override
   public final char readChar() {
      try {
         return this.input.readChar();
      } catch (IOException e) {
         ExceptionLogger.handle(e);
         return '\u0000';
      }
   }

   @Override
   public final double readDouble() {
      try {
         return this.input.readDouble();
      } catch (IOException e) {
         ExceptionLogger.handle(e);
         return 0.0;
      }
   }

   @Override
   public final float readFloat() {
      try {
         return this.input.readFloat();
      } catch (IOException e) {
         ExceptionLogger.handle(e);
         return 0.0F;
      }
   }

   @Override
   public final void readFully(byte[] bytes) {
      try {
         this.input.readFully(bytes);
      } catch (IOException e) {
         ExceptionLogger.handle(e);
         throw new IllegalStateException(e);
      }
   }

   @Override
   public final void readFully(byte[] bytes, int offset, int length) {
      try {
         this.input.readFully(bytes, offset, length);
      } catch (IOException e) {
         ExceptionLogger.handle(e);
         throw new IllegalStateException(e);
      }
   }

   @Override
   public final int readInt() {
      try {
         return this.input.readInt();
      } catch (IOException e) {
         ExceptionLogger.handle(e);
         throw new IllegalStateException(e);
      }
   }

   @Override
   public final String readLine() {
      try {
         String line = this.input.readLine();
         return line;
      } catch (IOException e) {
         ExceptionLogger.handle(e);
         return null;
      }
   }

   @Override
   public final long readLong() {
      try {
         return this.input.readLong();
      } catch (IOException e) {
         ExceptionLogger.handle(e);
         return 0L;
      }
   }

   @Override
   public final short readShort() {
      try {
         return this.input.readShort();
      } catch (IOException e) {
         ExceptionLogger.handle(e);
         return 0;
      }
   }

   @Override
   public final String readUTF() {
      try {
         String text = this.input.readUTF();
         return text;
      } catch (IOException e) {
         ExceptionLogger.handle(e);
         throw new IllegalStateException(e);
      }
   }

   @Override
   public final int readUnsignedByte() {
      try {
         return this.input.readUnsignedByte();
      } catch (IOException e) {
         ExceptionLogger.handle(e);
         return 0;
      }
   }

   @Override
   public final int readUnsignedShort() {
      try {
         return this.input.readUnsignedShort();
      } catch (IOException e) {
         ExceptionLogger.handle(e);
         return 0;
      }
   }

   @Override
   public final int skipBytes(int count) {
      try {
         count = this.input.skipBytes(count);
         return count;
      } catch (IOException e) {
         ExceptionLogger.handle(e);
         return 0;
      }
   }
}
