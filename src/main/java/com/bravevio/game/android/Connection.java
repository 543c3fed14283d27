package com.bravevio.game.android;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A J2ME style connection giving access to a data transmission channel.
 * 
 * @see Connector
 */
public interface Connection {

 /* Closes the connection and frees its resources.
  * @exception IOException if a problem occurs
  */

 void close() throws IOException;

 /* Opens a DataInputStream on the connection.
  * @return input stream
  */

 DataInputStream openDataInputStream ();

 /* Opens a DataOutputStream on the connection.
  * @return output stream
  */

 DataOutputStream openDataOutputStream ();

 /* Opens an InputStream on the connection.
  * @return input stream
  */

 InputStream openInputStream ();

 /* Opens an OutputStream on the connection.
  * @return output stream
  */

 OutputStream openOutputStream ();
}
