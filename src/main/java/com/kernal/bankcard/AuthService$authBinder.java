/*
 * Exposes the service's license check to bound clients through a Binder. getAuth reads its inputs
 * from an AuthParameterMessage and loads a mode license from the app assets. It then picks one
 * path in order: a version license file, else a date license file, else mode or package
 * authorization, else a procedure check. Every step reads and writes fields of the owning
 * AuthService, so onCreate there must have filled in the device, Android and SIM identifiers
 * before getAuth is called.
 */
package com.kernal.bankcard;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Binder;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.kernal.bankcard.lisence.DateAuthFileOperate;
import com.kernal.bankcard.lisence.ProcedureAuthOperate;

public class AuthService$authBinder//授权实体类供其他service调用 
  extends Binder
{
  /**
   * The owning service, shared rather than copied; getAuth overwrites its authResult, deviceId,
   * machineCode and expiryChoice fields.
   */
  final AuthService authService;

  public AuthService$authBinder(AuthService paramAuthService)
  {
    this.authService = paramAuthService;
  }
  
  /**
   * The returned code is also left in authService.authResult, so anything that reads that field
   * later sees the same value.
   */
  public final int getAuth(AuthParameterMessage authmsg)
  {
	String libName = authmsg.libName;//从本地获取授权动态库
    String authFilePath = authmsg.authFilePath;//授权文件
    String regCode = authmsg.regCode;//注册码
    String phoneType = authmsg.phoneType;//手机型号
    String authVersionFilePath = authmsg.versionFilePath;//版本授权文件路径
    String devicesID = authmsg.devicesID;//获取手机id 
    String languageType = authmsg.languageType;//语言类型
    
    // Reset first so that a path which sets nothing returns -1 instead of a value left over from
    // an earlier call.
    authService.authResult = -1;
    // readAsset returns null when the asset cannot be read; the null checks in the next two
    // conditions rely on that.
    String authmodeStr = AuthService.readAsset(authService.getAssets(), "bankcard/authmode.lsc");//加载授权文件 资产目录
    
    new ModeAuthFileOperate();
    authService.modeAuthResult = ModeAuthFileOperate.parseModeAuth(authmodeStr);
    
    // The flag set here is consulted later, but only when no version or date file path was given.
    if ((authmodeStr != null) && (authService.modeAuthResult.isModeAuthorized("14"))) {
        authService.modeAuthorized = Boolean.valueOf(true);
    }
    // When the mode license binds to the SIM, the SIM serial replaces deviceId for every later
    // check. A serial that is empty, or the literal text "null" that onCreate's string
    // concatenation produces from a null serial, stops the check with -10501.
    if ((authmodeStr != null) && (authService.modeAuthResult.isSimBound("14")))
    {
      if ((authService.simSerial != null) && (!authService.simSerial.equals("")) && (!authService.simSerial.equals("null"))) {
        authService.deviceId = authService.simSerial;
      }
      else 
      {
        authService.authResult = -10501;
        return authService.authResult;
      }
    }
    
    new MachineCode();
    // Built from deviceId after the SIM step, so a SIM-bound mode gets a machine code based on the
    // SIM serial.
    authService.machineCode = MachineCode.getMachineCode("1.0", authService.deviceId, authService.androidId);
    
    Boolean dateAuthBoolean = null;
    DateAuthFileOperate dateAuthOperate = null;
    // Stays 0 unless the mode uses registration codes; it is merged into the result only on the
    // paths that do not use a version file.
    int modeAuthBtn = 0;
    if (authService.modeAuthResult.isRegCodeMode("14")) {
      modeAuthBtn = authService.modeAuthResult.checkRegCode("14", authmsg.regCode);
    }
    // A non-empty version file path takes precedence: the date file, mode and package paths are
    // then skipped, and modeAuthBtn is never applied.
    if ((authVersionFilePath != null) && (!authVersionFilePath.equals("")))
    {
      // The keyword "assets" is mapped to a fixed file on external storage, not to the app's
      // assets.
      if (authVersionFilePath.equals("assets")) {
          authVersionFilePath = Environment.getExternalStorageDirectory().toString() + "/AndroidWT/IDCard/wtversion.lsc";
      }
      new VersionAuthFileOperate();
      authService.authResult = VersionAuthFileOperate.getVersionAuth(authVersionFilePath, 
    		  regCode, "14", devicesID, authService.deviceId);
    }
    else
    {
      if ((authFilePath != null) && (!authFilePath.equals("")))
      {
        // Same "assets" mapping as for the version file, here to the date license file.
        if (authFilePath.equals("assets")) {
            authFilePath = Environment.getExternalStorageDirectory().toString() + "/AndroidWT/IDCard/wtdate.lsc";
        }
        // Decides from the file itself whether to use the newer date license reader or the older
        // one.
        dateAuthBoolean = DateAuthFileOperate.judgeDateAuthFileBoolean(authFilePath);
        dateAuthOperate = new DateAuthFileOperate();
        if (dateAuthBoolean.booleanValue())
        {
          authService.authResult = dateAuthOperate.getDateAuth(authFilePath, regCode, "11", authService.deviceId);
          // Code -10090 is replaced with 0. The expiry toast showing the mode expiry date appears
          // only when getExpiryChoice returns 1.
          if (authService.authResult == -10090)
          {
            authService.expiryChoice = ModeAuthFileResult.getExpiryChoice();
            if (authService.expiryChoice == 1)
            {
            	Toast.makeText(authService.getApplicationContext(), "您的授权已于" + 
            			authService.modeAuthResult.expiryDate + "到期，请更新授权，否则识别功能将停止使用！", 1).show();
            }
            authService.authResult = 0;
          }
        }
        else
        {
          authService.authResult = dateAuthOperate.getOldDateAuth(authFilePath, regCode, authService.deviceId);
          // The older format gets the same -10090 handling as the newer one.
          if (authService.authResult == -10090)
          {
            authService.expiryChoice = ModeAuthFileResult.getExpiryChoice();
            if (authService.expiryChoice == 1)
            {
            	Toast.makeText(authService.getApplicationContext(), "您的授权已于" + 
            			authService.modeAuthResult.expiryDate + "到期，请更新授权，否则识别功能将停止使用！", 1).show();
            }
            authService.authResult = 0;
          }
        }
      }
      else
      {
        // With no version or date file, a mode authorization read from the asset is enough on its
        // own.
        if (authService.modeAuthorized.booleanValue()) {
          authService.authResult = 0;
        } else if (authService.modeAuthResult.isPackageAuth("14")) {
          String packName = authService.getPackageName();
          int applicationNameId = authService.getResources()
          .getIdentifier("app_name", "string", authService.getPackageName());
          
          PackageInfo info = null;
          try
          {
            info = authService.getPackageManager()
            .getPackageInfo(authService.getApplication().getPackageName(), 0);
          }
          catch (PackageManager.NameNotFoundException e) {}
          String applicationName = info.applicationInfo.loadLabel(authService.getPackageManager()).toString();
          String companyName = null;
          try
          {
            // company_name is looked up by name in the host app's strings. If it is missing, a
            // toast is shown and companyName stays null, so checkPackageAuth is skipped and the
            // result stays -1.
            int companyNameId = authService.getResources()
            	      .getIdentifier("company_name", "string", authService.getPackageName());
            companyName = authService.getResources().getString(companyNameId);
          }
          catch (Resources.NotFoundException e1)
          {
            e1.printStackTrace();
            Toast.makeText(authService.getApplicationContext(), 2131099658, 1).show();
          }
          if ((applicationName != null) && (companyName != null)) {
            authService.authResult = authService.modeAuthResult
            .checkPackageAuth("14", authmsg.regCode, packName, applicationName, companyName);
          }
          // Unlike the date branches, -10090 becomes 0 here only when the registration code check
          // also returned 0.
          if ((authService.authResult == -10090) && (modeAuthBtn == 0))
          {
            authService.expiryChoice = ModeAuthFileResult.getExpiryChoice();
            if (authService.expiryChoice == 1)
            {
            	Toast.makeText(authService.getApplicationContext(), "您的授权已于" + authService.modeAuthResult.expiryDate + "到期，请更新授权，否则识别功能将停止使用！", 1).show();
            }
            authService.authResult = 0;
          }
        }
        else if (authService.simPermission)
        {
          Log.e("AuthService", "未匹配到任何授权方式");
          ProcedureAuthOperate proAuth = new ProcedureAuthOperate(authService);
          authService.authResult = proAuth.
        		  getWintoneAuth("14", libName, phoneType, authService.machineCode, 
        				  authService.deviceId, authService.androidId, authService.simSerial, languageType);
        }
      }
      // A result of 0 is replaced by the registration code result, so a failing registration code
      // still fails overall. For example, a result of 0 with a nonzero modeAuthBtn returns
      // modeAuthBtn.
      if (authService.authResult == 0) {
        authService.authResult = modeAuthBtn;
      }
    }
    return authService.authResult;
  }
}
