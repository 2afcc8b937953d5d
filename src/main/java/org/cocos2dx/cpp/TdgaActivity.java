/*
 * Activity that initialises TalkingData game analytics with a channel id and offers static methods
 * that report events, charges, rewards, item use, account data and missions. onCreate stores the
 * instance in TAI, and the static methods dereference TAI, so they rely on onCreate having run.
 * Most methods copy their arguments into public instance fields and post the actual TalkingData
 * call to the UI thread with runOnUiThread. Charge request and charge success share tdga_mOrderId,
 * and the account methods share the static tdga_account, which creatAccount creates.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class TdgaActivity extends Cocos2dxActivity {
	//渠道号
	public static String TdgaChannelId = "yyb";
	//得到自身
	public static TdgaActivity TAI;

    /**
     * These hold the last values passed to the reporting methods and are overwritten on each call;
     * apart from tdga_mOrderId, the reporting code does not read them back.
     */
    public String tdga_eventId;
    public String tdga_eventKey;
    public String tdga_eventParams;

    public String tdga_payID;
    public String tdga_payName;
    public String tdga_payNum;
    public String tdga_getNum;
    /**
     * Set on the UI thread when a charge request is reported, and read by onChargeSuccess so that
     * both calls report the same order; before any request it is still null.
     */
    public String tdga_mOrderId;
    
    public String tdga_rewardNum;
    public String tdga_rewardName;
    
    public String tdga_itemName;
    public String tdga_itemNum;
    public String tdga_needNum;
    
    /**
     * Static and shared; null until the runnable posted by creatAccount has run, and
     * setAccountName and setLevel check it before doing anything.
     */
    public static TDGAAccount tdga_account = null;
    public String tdga_accountName;
    public String tdga_level;
    
    public String tdga_missionName;

    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Passing the same flag as both value and mask sets only that bit and leaves the other
        // window flags unchanged.
        getWindow().setFlags(
	              WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
	              WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", TdgaChannelId);
		// TAI is assigned only after TalkingData has been initialised.
		TAI = this;
	}
	protected void onResume() {
		super.onResume();
      	// Forwards this lifecycle change so TalkingData sees the activity become active; onPause
      	// mirrors it.
      	TalkingDataGA.onResume(this);
    }
	
    protected void onPause() {
    	super.onPause();
        TalkingDataGA.onPause(this);
    }
    /**
     * Arguments are also kept in instance fields, but the runnable reports this call's own
     * arguments later on the UI thread, where the TalkingData call is made.
     */
    public static void staticsEvents(final String eventId, final String eventKey, final String eventParams) {
        TAI.tdga_eventId = eventId;
        TAI.tdga_eventKey = eventKey;
        TAI.tdga_eventParams = eventParams;
        TAI.runOnUiThread(new Runnable() {
            public void run() {
                Map<String, Object> map = new HashMap();
                // The event carries a single key/value pair, e.g. eventKey "level" and eventParams
                // "3" give {level=3}.
                map.put(eventKey, eventParams);
                TalkingDataGA.onEvent(eventId, map);
            }
        });
    }
    public static void onChargeRequest(String payID, final String payName, final String payNum, final String getNum) {
        TAI.tdga_payID = payID;
        TAI.tdga_payName = payName;
        TAI.tdga_payNum = payNum;
        TAI.tdga_getNum = getNum;
        TAI.runOnUiThread(new Runnable() {
            public void run() {
                // The order id is built from the current time when the runnable runs, e.g.
                // "Order-" followed by the milliseconds. Currency is fixed to "RMB", and a
                // non-numeric payNum or getNum throws NumberFormatException on the UI thread.
                TAI.tdga_mOrderId = "Order-" + System.currentTimeMillis();
                TDGAVirtualCurrency.onChargeRequest(TAI.tdga_mOrderId, payName, Integer.parseInt(payNum), "RMB", Integer.parseInt(getNum), "unknow");
            }
        });
    }
    public static void onChargeSuccess() {
        TAI.runOnUiThread(new Runnable() {
            public void run() {
                // Reports the id saved by the latest onChargeRequest runnable; a request posted
                // earlier runs first, because both go through the same UI thread queue.
                TDGAVirtualCurrency.onChargeSuccess(TAI.tdga_mOrderId);
            }
        });
    }
    public static void onReward(final String rewardNum, final String rewardName) {
        TAI.tdga_rewardNum = rewardNum;
        TAI.tdga_rewardName = rewardName;
        TAI.runOnUiThread(new Runnable() {
            public void run() {
                // rewardNum must be a decimal integer string, and it is parsed only when the
                // runnable runs.
                TDGAVirtualCurrency.onReward(Integer.parseInt(rewardNum), rewardName);
            }
        });
    }
    public static void onPurchase(final String itemName, final String itemNum, final String needNum) {
    	TAI.tdga_itemName = itemName;
    	TAI.tdga_itemNum = itemNum;
    	TAI.tdga_needNum = needNum;
        TAI.runOnUiThread(new Runnable() {
        	public void run() {
        		// Both counts are parsed on the UI thread, so each must be a decimal integer
        		// string.
        		TDGAItem.onPurchase(itemName, Integer.parseInt(itemNum), Integer.parseInt(needNum));
            }
        });
    }
    public static void onUse(final String itemName, final String itemNum) {
    	TAI.tdga_itemName = itemName;
    	TAI.tdga_itemNum = itemNum;
        TAI.runOnUiThread(new Runnable() {
        	public void run() {
        		TDGAItem.onUse(itemName, Integer.parseInt(itemNum));
            }
        });
    }
    
    /**
     * Does nothing once an account exists. The IMEI becomes the anonymous account id, with a fixed
     * fallback when it is null or empty.
     */
    public static void creatAccount(){
    	if(tdga_account == null){
    		TAI.runOnUiThread(new Runnable() {
            	public void run() {
                	String _imei = getImeiCode();
            		// getImeiCode returns "" when reading the device id throws, and the device id
            		// itself may be null; both cases use the fixed fallback id.
            		if(_imei == null || _imei.isEmpty()){
                		_imei = "hcr_m_r_z_h";         	
            		}            		
            		Log.e("talkingdata", _imei);
                	tdga_account = TDGAAccount.setAccount(_imei);
                	tdga_account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
                    Log.e("imei", _imei);
                }
		    });
    	}
    }
    public static void setAccountName(final String accountName){
    	// A call made before the account exists is dropped without storing the name.
    	if(tdga_account != null){
        	TAI.tdga_accountName = accountName;
        	TAI.runOnUiThread(new Runnable() {
            	public void run() {
            		tdga_account.setAccountName(accountName);
                }
    		});
		}
    }
    public static void setLevel(final String _level){
    	if(tdga_account != null){
    		TAI.tdga_level = _level;
    		TAI.runOnUiThread(new Runnable() {
    			public void run() {
    				// _level must parse as an integer.
    				tdga_account.setLevel(Integer.parseInt(_level));
    			}
			});
    	}
    }
    public static void missionBegin(final String missionName){
    	TAI.tdga_missionName = missionName;
    	TAI.runOnUiThread(new Runnable() {
        	public void run() {
        		TDGAMission.onBegin(missionName);
            }
		});
    }
    public static void missionCompleted(final String missionName){
    	TAI.tdga_missionName = missionName;
    	TAI.runOnUiThread(new Runnable() {
        	public void run(){
        		TDGAMission.onCompleted(missionName);
        	}
    	});
    }
    public static void missionFailed(final String missionName){
    	TAI.tdga_missionName = missionName;
    	TAI.runOnUiThread(new Runnable() {
        	public void run(){
        		// Failure is reported with an empty cause string.
        		TDGAMission.onFailed(missionName, "");
        	}
    	});
    }
    /**
     * Returns "" when getSystemService or getDeviceId throws, such as a SecurityException without
     * phone-state permission; otherwise it returns whatever getDeviceId gives, which may be null.
     */
    public static String getImeiCode(){
    	String imeicode = "";
    	try{
    		TelephonyManager tm = (TelephonyManager)TAI.getSystemService(TAI.TELEPHONY_SERVICE);
    		imeicode = tm.getDeviceId();//获取IMEI号 
    	
    	}catch(Exception e){
    		e.printStackTrace();
    	}	     
		return imeicode;	   	 
    }
}
