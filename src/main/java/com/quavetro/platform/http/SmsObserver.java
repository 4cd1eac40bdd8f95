package com.quavetro.platform.http;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsObserver extends ContentObserver {

    private Context mContext;
    private Handler mHandler;

    public SmsObserver(Context context , Handler handler){
        super(handler);
        mContext = context;
        mHandler = handler;
    }

    private void getValidateCode(){

        Uri inboxUri = Uri.parse("content://sms/inbox");
        Uri smsUri = Uri.parse("content://sms/");

        Cursor query = mContext.getContentResolver().query(smsUri,
                new String[]{"_id", "address", "person", "body", "date", "type"},
                null, null,
                "date desc");

        androidx.loader.content.CursorLoader loader = new androidx.loader.content.CursorLoader(mContext, inboxUri, null, null, null, null);
        loader.loadInBackground();

        Cursor cursor = mContext.getContentResolver().query(inboxUri, null, null, null, "date desc");
        if (cursor != null) {
            if (cursor.moveToFirst()) { // 最新的一条短信
                String senderNumber = cursor.getString(cursor.getColumnIndexOrThrow("address"));
                String message = cursor.getString(cursor.getColumnIndexOrThrow("body"));

                Matcher matcher = Pattern.compile("(\\d{" + 6 + "})")
                        .matcher(message);
                if (matcher.find()) {
                    String sixCode = matcher.group(0);
                    mHandler.obtainMessage(1,sixCode).sendToTarget();
                }
            }
            cursor.close();
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        //用于监测数据库的变化。通过监听数据库的变化，当有新短信进入的时候，就去查询数据库，然后，解析短信内容，获取验证码。
        super.onChange(selfChange, uri);
        if (uri.toString().equals("content://sms/raw")) {
            return;
        }
        this.getValidateCode();
    }
}
