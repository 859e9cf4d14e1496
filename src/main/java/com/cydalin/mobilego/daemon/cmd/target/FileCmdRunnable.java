/*
 * Runs one data-channel transfer for a file command as a Runnable. The caller fills dataPort,
 * command, cmdType and fileInfo before run(); run waits for a busy port when writing, accepts the
 * data connection, broadcasts a connect state, and then, by cmdType, streams a file, content URI,
 * thumbnail or screenshot out, or receives a file in. Each transfer is framed by start and end
 * events sent through the manager, built from the command's args. Failures go to the manager's
 * error handler, and the finally block closes the port.
 */
package com.cydalin.mobilego.daemon.cmd.target;

import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.cydalin.mobilego.daemon.port.DataPort;
import com.cydalin.mobilego.daemon.util.Log;
import com.cydalin.mobilego.daemon.util.TargetException;
import com.cydalin.mobilego.daemon.cmd.model.CmdType;
import com.cydalin.mobilego.daemon.cmd.model.Command;
import com.cydalin.mobilego.daemon.cmd.model.FileInfo;
import com.cydalin.mobilego.daemon.cmd.model.PathCommand;
import com.cydalin.mobilego.daemon.cmd.ScreenshotSupport;
import com.cydalin.mobilego.daemon.target.ThumbnailRequest;
import com.cydalin.mobilego.daemon.target.WriteValidator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

class FileCmdRunnable implements Runnable {
    final FileCmdManager manager;

    /**
     * Must be set before run; run calls startAccept on it and closes it in finally.
     */
    DataPort dataPort;

    /**
     * Its body must be a PathCommand, since run casts it to read the args that build the start and
     * end events.
     */
    Command command;

    CmdType cmdType;

    FileInfo fileInfo;

    FileCmdRunnable(FileCmdManager fc) {
        manager = fc;
    }

    private boolean sendLocalFile(String urlStr, String start, String end) throws IOException {
        try {
            URL url = new URL(urlStr);
            File file = new File(url.getPath());
            if (!file.exists()) {
                return false;
            }

            long length = file.length();
            if (length <= 0) {
                return false;
            }

            FileInputStream fis = new FileInputStream(file);
            //发送文件的事件
            manager.sendBinary(command, manager.getSession(), start, length);
            // A short send is only logged; the end event still follows and the method still
            // returns true.
            if (dataPort.sendStream(urlStr, fis, length) != length) {
                Log.error("FileCmdManager::FcRunnable read file failed: " + fileInfo.getPath());
            }
            //发送完成事件
            manager.sendBinary(command, manager.getSession(), end);

            return true;
        } catch (MalformedURLException e) {
        }

        return false;
    }

    public void run() {
        try {
            //write状态判断port是否空闲
            if (cmdType == CmdType.write) {
                // i counts the checks made while the port is writing, one per second. Checks 0 to
                // 7 each sleep, so if the port is still writing at check 8, about 8 s in, the
                // exception goes to the error handler.
                for (int i = 0; dataPort.isWriting(); ++i) {
					//大于8s，返回失败。
                    if (i >= 8)
                        throw new UnsupportedOperationException("port is writing");
                    try {
						//读写状态1s检测一次.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                }
            }

            // wait connect
            Log.debug(" before fc.startAccept() ");
            // The connection is accepted before any event is sent, whatever the command type.
            dataPort.startAccept();
            Log.debug(" after fc.startAccept() ");
            Intent intent = new Intent();
            intent.putExtra("com.mobilego.mobile.connection_state", 1);
            intent.setAction("com.mobilego.mobile.action.connect");
            manager.context.sendBroadcast(intent);

            PathCommand pc = (PathCommand) command.getBody();
            String args = pc.getArgs();
            String start = null;
            String end = null;
            // With null args, start and end stay null and are passed to sendBinary as they are.
            if (args != null) {
                // Both events come from the same parsed args: state is set to 2 once, part 0 is
                // formatted as the start event and part 1 as the end event.
                CmdArgs cmdArgs = CmdArgs.parse(args);
                cmdArgs.part = 0;
                cmdArgs.state = 2;
                start = cmdArgs.format();
                cmdArgs.part = 1;
                end = cmdArgs.format();
            }

            String filePath = fileInfo.getPath();
            switch (cmdType) {
                case read:
					//读文件
                    Log.info("FileCmdManager::FcRunnable read file." + fileInfo.getPath());
                    if (filePath.startsWith("content://")) {
                        Uri uri = Uri.parse(fileInfo.getPath());
                        ParcelFileDescriptor pfd = manager.context.getContentResolver().openFileDescriptor(uri, "r");
                        // getStatSize gives -1 when the size is unknown, so an unknown or zero
                        // size closes the descriptor and skips to the stop event without start or
                        // end events.
                        long length = pfd.getStatSize();
                        if (length <= 0) {
                            pfd.close();
                            break;
                        }

                        // The AutoCloseInputStream ties the descriptor to the stream, so closing
                        // the stream also closes the descriptor.
                        FileInputStream fis = new ParcelFileDescriptor.AutoCloseInputStream(pfd);
                        //发送文件 事件
                        manager.sendBinary(command, manager.getSession(), start, length);
                        if (dataPort.sendStream(filePath, fis, length) != length) {
                            Log.error("FileCmdManager::FcRunnable read file failed: " + fileInfo.getPath());
                        }
                        //发送文件完成事件
                        manager.sendBinary(command, manager.getSession(), end);
                        // A successful read returns here and skips the final stop event; finally
                        // still closes the port.
                        return;
                    } else if (filePath.startsWith("file://")) {
                        if (sendLocalFile(filePath, start, end)) {
                            return;
                        }
                        if (sendLocalFile(URLDecoder.decode(filePath), start, end)) {
                            return;
                        }
                        break;
                    } else {
                        // File.length returns 0 for a missing file, so a missing or empty file
                        // breaks out to the stop event.
                        File file = new File(filePath);
                        long length = file.length();
                        if (length <= 0) {
                            break;
                        }

						//发送文件的事件
                        manager.sendBinary(command, manager.getSession(), start, length);
                        if (dataPort.sendFile(filePath, length) != length) {
                            Log.error("FileCmdManager::FcRunnable read file failed: " + fileInfo.getPath());
                        }
                        //发送完成的事件
                        manager.sendBinary(command, manager.getSession(), end);
                        return;
                    }
                // Every read branch returns or breaks, so control never falls through into this
                // case.
                case write:
					//文件传输
                    Log.info("FileCmdManager::FcRunnable write file: " + fileInfo.getPath());
                    filePath = fileInfo.getPath();
                    long length = fileInfo.getLength();
                    WriteValidator validator = manager.getWriteValidator();
                    // A content URI write skips the validator and the length check, and announces
                    // an unknown size of -1.
                    if (filePath.startsWith("content://")) {
                        //发送开始事件
                        manager.sendBinary(command, manager.getSession(), start, -1);
                        dataPort.receiveToContent(manager.context, filePath, length);
                        //发送结束事件
                        manager.sendBinary(command, manager.getSession(), end);
                        manager.onFileWritten(filePath);
                        break;
                    }
                    // A rejected write throws, and the exception reaches the error handler instead
                    // of the stop event.
                    if (!validator.canWrite(filePath, length))
                        throw new TargetException();

                    // With a zero length nothing is received, no start or end event is sent, and
                    // only the stop event follows.
                    if (length > 0) {
						//发送开始事件
                        manager.sendBinary(command, manager.getSession(), start, -1);
                        // The path is resolved after the start event, and onFileWritten receives
                        // the resolved path, not the requested one.
                        filePath = manager.resolveWritePath(filePath);
						//写文件
                        if (dataPort.receiveFile(filePath, length) != length) {
                            Log.error("FileCmdManager::FcRunnable write file failed: " + fileInfo.getPath());
                        }
						//发送完成的事件
                        manager.sendBinary(command, manager.getSession(), end);
                        manager.onFileWritten(filePath);
                    }
                    break;
                case thumbnail:
					//取缩略图
                    Log.info("FileCmdManager::FcRunnable thumbnail file: " + fileInfo.getPath());
                    ThumbnailRequest request = new ThumbnailRequest();
                    request.mediaId = fileInfo.getMediaId();
                    request.path = fileInfo.getPath();
                    request.mediaType = fileInfo.getMediaType();
                    request.height = fileInfo.getThumbHeight();
                    request.width = fileInfo.getThumbWidth();
                    byte[] thumbnail = null;
                    // A thumbnail failure is logged and treated like an empty thumbnail.
                    try {
						//取缩略图
                        thumbnail = manager.target.getThumbnailService().createThumbnail(request);
                    } catch (Exception e) {
                        Log.exception("FileCmdManager::FcRunnable thumbnail", e);
                    }

                    if (thumbnail == null || thumbnail.length <= 0)
                        break;
					//发送开始事件
                    manager.sendBinary(command, manager.getSession(), start, thumbnail.length);
					//传数据
                    if (dataPort.sendBytes(thumbnail) != thumbnail.length) {
                    }

					//发送完成事件
                    manager.sendBinary(command, manager.getSession(), end);
                    return;

                // The screenshot work runs on this same thread with this port and command, because
                // run is called directly; the stop event follows afterwards.
                case screenshot:
					//截屏
                    if (ScreenshotSupport.isSupported()) {
						//取图像
                        ScreenshotRunnable screenshot = new ScreenshotRunnable(manager);
                        screenshot.context = manager.context;
                        screenshot.dataPort = dataPort;
                        screenshot.command = command;
                        screenshot.run();
                    } else {
                        // not support screenshot
						//发送结束事件
                        manager.sendBinary(command, manager.getSession(), end);
                    }
                    break;
            }
			//发送null事件，停止数据交换
            manager.sendBinary(command, manager.getSession(), null, 0);
        } catch (Exception e) {
            // On any exception the stop event is skipped, and only the error handler reports the
            // failure.
            manager.getErrorHandler().handleError(command, e);
        } finally {
			//断开连接
            dataPort.close();
        }
    }
}
