/*
 * Wraps an HttpURLConnection so that a non-2xx response is turned into a readable error message,
 * and disconnects the connection when closed. The message names the URL and the status code, and
 * the error body is appended line by line.
 */
package app.net;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import logging.Logger;

public final class HttpResponseReader implements Closeable {
   public final HttpURLConnection connection;

   public HttpResponseReader(HttpURLConnection connection) {
      this.connection = connection;
   }

   // Returns null for a 2xx response, otherwise a description of the failure including the error body.
   public final String getErrorMessage() {
      HttpURLConnection connection = this.connection;
      boolean successful;
      try {
         // Integer division groups status codes by hundreds: 204 / 100 == 2 counts as success,
         // while 404 / 100 == 4 does not. If the status code cannot be read, the response counts
         // as unsuccessful.
         successful = connection.getResponseCode() / 100 == 2;
      } catch (IOException e) {
         successful = false;
      }

      if (successful) {
         return null;
      }

      try {
         StringBuilder message = new StringBuilder().append("Unable to fetch ").append(connection.getURL()).append(". Failed with ")
               .append(connection.getResponseCode()).append("\n");
         InputStream errorStream = connection.getErrorStream();
         // When there is no error body, the message holds only the URL, the status and a newline.
         if (errorStream == null) {
            return message.toString();
         }
         BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
         StringBuilder body = new StringBuilder();
         try {
            while (true) {
               String line = reader.readLine();
               if (line == null) {
                  break;
               }

               body.append(line);
               body.append('\n');
            }
         } finally {
            try {
               reader.close();
            } catch (Exception ignored) {
            }
         }

         return message.append(body.toString()).toString();
      } catch (IOException e) {
         Logger.logError("get error failed ", e);
         return e.getMessage();
      }
   }

   @Override
   public final void close() {
      this.connection.disconnect();
   }
}
