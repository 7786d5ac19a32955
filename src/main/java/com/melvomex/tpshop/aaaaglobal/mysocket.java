/*
 * Opens a TCP client connection on a background thread and answers each chunk it receives with a
 * fixed UTF-8 string. The decoded chunk goes to the listener on the thread that called
 * connecttoserver. That thread needs a Looper, because connecttoserver builds the Handler there.
 * The reader thread stores each chunk in asciiEncondedEnglishString and posts a message, and
 * handleMessage then passes that field to the listener.
 */
package com.melvomex.tpshop.aaaaglobal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class mysocket {
    ServerSocket serverSocket ;
    Thread Thread1 = null;
    /**
     * Each read overwrites this field, and updateText passes on whatever it holds at the moment
     * the message is handled.
     */
    public String asciiEncondedEnglishString;


    private static final int MESSAGE_UPDATE_TEXT_CHILD_THREAD = 1;

    private mysocket.updatesocketui listen;
    private Handler updateUIHandler = null;

    public interface updatesocketui {
        void doupdatesocketui(String str);
    }

    public mysocket(mysocket.updatesocketui listen) {
        super();
        this.listen = listen;

    }

    private void createUpdateUiHandler() {
        if (updateUIHandler == null) {
            // The no-argument Handler binds to the calling thread's Looper, so handleMessage runs
            // on that thread.
            updateUIHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // 表示该消息是用来更新UI的
                    if (msg.what == MESSAGE_UPDATE_TEXT_CHILD_THREAD) {
                        updateText();
                    }
                }
            };
        }
    }

    private void updateText() {
        if (this.listen != null) {
            this.listen.doupdatesocketui(asciiEncondedEnglishString);
        }
    }

    public void connecttoserver(){
        // When replace_domain equals this literal, no handler or thread is created and nothing
        // connects.
        if ( constants.replace_domain .equals("android.shop.example") )
        {
            return;
        }


        createUpdateUiHandler();

        Thread1 = new Thread(new mysocket.Thread1());
        Thread1.start();
    }


    class Thread1 implements Runnable {
        public void run() {

            Looper.prepare();
            // try-with-resources closes the socket on every exit, including exceptions from
            // connect or read.
            try (Socket socket = new Socket(constants.sockethost,1255)) {

                InputStream input = socket.getInputStream();
                OutputStream output = socket.getOutputStream();
                // Each read returns at most 1,048,576 bytes; larger or TCP-split messages arrive
                // as several chunks, each handled separately.
                byte[] bs = new byte[1024*1024];
                while (true) {
                    int length = input.read(bs);
                    // read returns -1 once the server closes the stream, which ends the loop.
                    if (length < 0) break;

                    // Copies only the bytes just read, so leftovers from earlier, longer reads are
                    // not decoded.
                    byte[] temp = Arrays.copyOfRange(bs, 0, length);

                    asciiEncondedEnglishString  = new String(temp, StandardCharsets.UTF_8);

                    String tempstring = "你ssssssssssss好";
                    output.write(tempstring.getBytes(StandardCharsets.UTF_8));

                    output.flush();

                    new Thread(){
                        @Override
                        public void run() {
                            //子线程发送数据到主线程
                            Message m = new Message();
                            m.what = MESSAGE_UPDATE_TEXT_CHILD_THREAD;

                            updateUIHandler.sendMessage(m);


                        };
                    }.start();




                }
                socket.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Failures, including a refused connection, are printed and passed to
                // exceptionlog, and the thread then ends without retrying.
                exceptionlog.sendexception(e);
            }
        }
    }
}
