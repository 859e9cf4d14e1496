/*
 * Reads and sets the device's default ringtone, notification and alarm sounds through
 * RingtoneManager and the MediaStore audio table. setDefaultRingtones handles each non-empty entry
 * by resolving it to a music row, first as a numeric id and otherwise by path. It sets the row's
 * role flag if that flag is clear and makes the row the default. Entries not found in the table
 * are inserted as new rows by setRingtoneFromFile, whose new URI becomes the default.
 * getDefaultRingtones returns the current default URIs as strings, with an empty string where
 * there is none.
 */
package com.cydalin.mobilego.daemon.target.android;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Media;
import android.provider.MediaStore.MediaColumns;
import android.text.TextUtils;

import com.cydalin.mobilego.daemon.target.DefaultRingtones;
import com.cydalin.mobilego.daemon.target.RingtoneTarget;

import java.io.File;
import java.io.IOException;

public class AndroidRingtoneTarget implements RingtoneTarget {
    private Context context;

    public AndroidRingtoneTarget(Context context) {
        this.context = context;
    }

    /***
     * 如果找不到指定的音频文件，返回null
     * 
     * @param resolver
     * @param id
     * @param idName
     * @return
     */
    private MediaRecord findMediaById(ContentResolver resolver, long id, String idName) {
        MediaRecord mediaRecord = null;

        // Only rows with this id that are flagged as music can match.
        String selection = "_id=" + id + " and is_music=1";
        String[] projection = new String[] { MediaColumns.DATA, idName };

        Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI, projection,
                selection, null, null);
        if (cursor != null) {
            // The break means at most the first row is read; if its file is missing on disk, null
            // is returned.
            while (cursor.moveToFirst()) {
                String fileName = cursor.getString(0);
                File file = new File(fileName);
                if (file.exists()) {
                    mediaRecord = new MediaRecord();
                    mediaRecord.id = id;
                    // The flag is the value of the idName column, such as is_ringtone, so 0 means
                    // the row is not yet marked for that role.
                    mediaRecord.flag = cursor.getInt(1);
                }
                break;
            }

            cursor.close();
        }

        return mediaRecord;
    }

    /***
     * 如果找不到指定的音频文件，返回null
     *
     * @param resolver
     * @param path
     * @param idName
     * @return
     */
    private MediaRecord findMediaByPath(ContentResolver resolver, String path, String idName) {
        MediaRecord mediaRecord = null;

        // Scans every music row and compares DATA case-insensitively; the first match whose file
        // exists wins, and its _id is read from the third column.
        String[] projection = new String[] { MediaColumns.DATA, idName, BaseColumns._ID };

        Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI, projection,
                "is_music=1", null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String fileName = cursor.getString(0);
                    if (path.equalsIgnoreCase(fileName) && new File(fileName).exists()) {
                        mediaRecord = new MediaRecord();
                        mediaRecord.id = cursor.getInt(2);
                        mediaRecord.flag = cursor.getInt(1);
                        break;
                    }
                } while (cursor.moveToNext());
            }

            cursor.close();
        }
        return mediaRecord;
    }

    /**
     * Marks the file as ringtone, notification, alarm and music, with an mp3 MIME type and the
     * given title. It deletes any row with the same path and inserts a fresh one, then sets the
     * default only for the given type. It returns true whenever the insert gives a URI, even if
     * type matches none of the three constants.
     */
    public static boolean setRingtoneFromFile(Context ctx, int type, String filePath, String name) {
    	File sourceFile = new File(filePath);
		ContentValues values = new ContentValues();
        values.put(MediaColumns.DATA, sourceFile.getAbsolutePath());
        values.put(MediaColumns.TITLE, name);
        values.put(MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(Media.IS_RINGTONE, true);
        values.put(Media.IS_NOTIFICATION, true);
        values.put(Media.IS_ALARM, true);
        values.put(Media.IS_MUSIC, true);

        Uri audioUri = MediaStore.Audio.Media.getContentUriForPath(sourceFile.getAbsolutePath());
        //检索当前虚拟路径对应的相对应的系统铃声信息
        Uri newUri = null;
        try{
        	Cursor cursor = ctx.getContentResolver().query(audioUri, null,
					MediaStore.MediaColumns.DATA + "=?", new String[] { filePath }, null);
			String _id = null;
			if (cursor.moveToFirst()) {
				// 取出_id
				_id = cursor.getString(cursor
						.getColumnIndex(MediaStore.MediaColumns._ID));
			}
			cursor.close();
			//删掉当前虚拟路径对应的id信息在系统铃声中在存在，不需要考虑是否存在
			ctx.getContentResolver().delete(audioUri,
					MediaStore.MediaColumns.DATA + "=?",
					new String[] { sourceFile.getAbsolutePath() });
        	newUri = ctx.getContentResolver().insert(audioUri, values);
        }catch(Exception e){
        	e.printStackTrace();
        }
        boolean ret = false;
        if (newUri != null) {
            if (type == RingtoneManager.TYPE_NOTIFICATION){
                RingtoneManager.setActualDefaultRingtoneUri(ctx, RingtoneManager.TYPE_NOTIFICATION, newUri);
            }
            
            if (type == RingtoneManager.TYPE_RINGTONE){
                RingtoneManager.setActualDefaultRingtoneUri(ctx, RingtoneManager.TYPE_RINGTONE, newUri);
            }
            
            if (type == RingtoneManager.TYPE_ALARM){
                RingtoneManager.setActualDefaultRingtoneUri(ctx, RingtoneManager.TYPE_ALARM, newUri);
            }
            ret = true;
        }
        return ret;
    }
    
    private boolean setDefaultFromPath(String path, String idName, int defaultType) throws IOException{
        // A null or empty path fails without touching the media table.
        if (path == null || path.length() == 0) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        //检索本地的系统铃声,看手机中是否含有当前的音频路径
        MediaRecord mediaRecord = null;
        try {
        	/*
        	    传过来的path字段可能是铃声的id,
        	    所以需要优先判断 传过来的path字段是否为数字
        	*/
        	mediaRecord = findMediaById(resolver, Long.valueOf(path), idName);
        } catch (NumberFormatException e) {
            mediaRecord = findMediaByPath(resolver, path, idName);
        }
        
        if (mediaRecord != null) {
            //属于本地的系统音频.直接安装
            Uri mediaUri = ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, mediaRecord.id);
            // Sets the role flag on a row that lacks it; if the update touches no row, an
            // IOException is thrown instead of setting the default.
            if (mediaRecord.flag == 0) {
                ContentValues values = new ContentValues();
                values.put(idName, true);
                if (resolver.update(mediaUri, values, null, null) <= 0) {
                    throw new IOException("no media update");
                }
            }
            RingtoneManager.setActualDefaultRingtoneUri(context,
                    defaultType, mediaUri);
        } else {//不在媒体库中,按文件路径插入后再设置
        	File sourceFile = new File(path);
            // A path not found in the media table is inserted, named after its file name, and the
            // result of that insert is returned.
            return setRingtoneFromFile(context, defaultType, path, sourceFile.getName());
        }
    	return true;
    }
    
    @Override
    public DefaultRingtones getDefaultRingtones() {
        DefaultRingtones ringtones = new DefaultRingtones();
        Uri defaultUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        // Each null default URI becomes an empty string, so callers never get null fields.
        ringtones.ringtone = defaultUri == null ? "" : defaultUri.toString();
        defaultUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
        ringtones.notification = defaultUri == null ? "" : defaultUri.toString();
        defaultUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM);
        ringtones.alarm = defaultUri == null ? "" : defaultUri.toString();

        return ringtones;
    }

    @Override
    public boolean setDefaultRingtones(DefaultRingtones ringtones) throws IOException {
        boolean ret = true;
        // A failed first attempt is retried with /sdcard/ replaced, so /sdcard/Music/a.mp3 becomes
        // /storage/emulated/0/Music/a.mp3. ret turns false only when the retry also fails, and an
        // IOException from either attempt skips the remaining entries.
        if(!TextUtils.isEmpty(ringtones.ringtone)){//默认铃声(ringtones)不为空,则执行设置默认铃声的进一步逻辑
        	if(!setDefaultFromPath(ringtones.ringtone, MediaStore.Audio.Media.IS_RINGTONE, RingtoneManager.TYPE_RINGTONE)){
        		ret &= setDefaultFromPath(ringtones.ringtone.replace("/sdcard/", "/storage/emulated/0/"), MediaStore.Audio.Media.IS_RINGTONE, RingtoneManager.TYPE_RINGTONE);
        	}
        }
        
        if(!TextUtils.isEmpty(ringtones.notification)){//默认通知(ringtones)不为空,则执行设置默认通知的进一步逻辑
        	if(!setDefaultFromPath(ringtones.notification, MediaStore.Audio.Media.IS_NOTIFICATION, RingtoneManager.TYPE_NOTIFICATION)){
        		ret &= setDefaultFromPath(ringtones.notification.replace("/sdcard/", "/storage/emulated/0/"), MediaStore.Audio.Media.IS_NOTIFICATION, RingtoneManager.TYPE_NOTIFICATION);
        	}
        }
        
        if(!TextUtils.isEmpty(ringtones.alarm)){//默认闹钟(ringtones)不为空,则执行设置默认闹钟的进一步逻辑
        	if(!setDefaultFromPath(ringtones.alarm, MediaStore.Audio.Media.IS_ALARM, RingtoneManager.TYPE_ALARM)){
        		ret &= setDefaultFromPath(ringtones.alarm.replace("/sdcard/", "/storage/emulated/0/"), MediaStore.Audio.Media.IS_ALARM, RingtoneManager.TYPE_ALARM);
        	}
        }
        return ret;
    }
}
