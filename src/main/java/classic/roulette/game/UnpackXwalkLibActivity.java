/*
 * Shows a loading layout while a DecRawso instance is created, then opens WebViewActivity and
 * finishes itself once the handler gets a message whose what is 54322 and ShowError returns false
 * for its arg1.
 */
package classic.roulette.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.library.decrawso.DecRawso;

@SuppressLint("HandlerLeak")
public class UnpackXwalkLibActivity extends Activity {

	private int sync_async = 0;
	private Context mContext;

	/**
	 * Runs on the main thread; when ShowError returns true the activity stays open and no switch
	 * happens, and other message codes are ignored.
	 */
	private Handler mDecRawsoHdl = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 54322:
				if(! DecRawso.GetInstance().ShowError(mContext, msg.arg1)){
					switchto();
					finish();
				}
				break;
			default:
				break;
			}

		}
		
	};
	
	private void switchto(){
		Intent intent = new Intent();
		intent.setClass(this, WebViewActivity.class);
		startActivity(intent);
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load_lib_activity);
        // Set before NewInstance because the handler passes it to ShowError.
        mContext = this;
        if (this.sync_async == 0) {
        	DecRawso.NewInstance(mContext,mDecRawsoHdl,true);
        }else{
        	DecRawso.NewInstance(mContext,null,false);
        	DecRawso.GetInstance().waitdecoding();
        	switchto();
        }       
    }
      
}
