/*
 * An Android service that reads the device, Android and SIM identifiers once in onCreate and keeps
 * them in package-visible fields. onBind hands every client the same AuthService$authBinder, whose
 * getAuth runs the license check against these fields and writes its outcome back into them. The
 * static readAsset helper loads the mode license text for that check.
 */
package com.kernal.bankcard;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.kernal.bankcard.lisence.Common;

import java.io.InputStream;

public class AuthService extends Service
{
  private AuthService$authBinder binder;
  private Common common = new Common();
  private String idCardDir = this.common.getSDPath() + "/AndroidWT/IDCard/";//获取运行目录
  private String awtDir = this.common.getSDPath() + "/AndroidWT";
  private boolean authChecked = false;
  Boolean modeAuthorized = Boolean.valueOf(false);
  int authResult;//授权状态
  String androidId;
  String simSerial;
  String machineCode;
  String deviceId;
  int expiryChoice = 0;//授权过期处理方式
  /**
   * Set to false in onCreate when reading the SIM serial throws; getAuth then skips the procedure
   * check.
   */
  boolean simPermission = true;
  ModeAuthFileResult modeAuthResult = new ModeAuthFileResult();//授权文件结果
  
  public void onCreate()
  {
    super.onCreate();
    this.binder = new AuthService$authBinder(this);
    
    TelephonyManager tm = (TelephonyManager)getSystemService("phone");//获取手机信息管理类
    // Concatenating with "" turns a null value into the text "null" rather than a null reference;
    // getAuth's SIM check tests for that text.
    this.deviceId = ("" + tm.getDeviceId());//获取手机id
    this.androidId = ("" + Settings.Secure.getString(getContentResolver(), "android_id"));//获取安卓id
    try
    {
      this.simSerial = ("" + tm.getSimSerialNumber());//获取sim卡的id号
      this.simPermission = true;
    }
    catch (Exception e)
    {
      this.simPermission = false;
      System.out.println("没有添加或者开启——读取手机识别码权限——");
    }
  }
  
  /**
   * Reads a whole asset into a String using the platform default charset; any exception, such as a
   * missing file, makes it return null.
   */
  static String readAsset(AssetManager am, String filename)
  {
    String result = null;
    try
    {
      InputStream is = am.open(filename);
      int lenght = is.available();
      byte[] buffer = new byte[lenght];
      is.read(buffer);
      is.close();
      result = new String(buffer);
    }
    catch (Exception localException) {}
    return result;
  }
  
  /**
   * Returns the single binder created in onCreate, so all bound clients share one binder and this
   * service's state.
   */
  public IBinder onBind(Intent arg0)
  {
    return this.binder;
  }
}
