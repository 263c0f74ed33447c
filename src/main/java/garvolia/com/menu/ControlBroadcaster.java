/*
 * Turns a tap on a control dialog's list into a broadcast under the PaintConfig.controlAction
 * action. The tapped row index becomes CONTROL_FLAG and is sent together with the position given
 * earlier through setPosition. The dialog is closed after each send.
 */
package garvolia.com.menu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import garvolia.com.util.PaintConfig;

/**
 * 控制台点击事件广播
 */
public final class ControlBroadcaster implements AdapterView.OnItemClickListener
{
	private Intent intent;
	private Context context;
	private int position = 0;
	private Dialog dialog = null;
	
	/**
	 * @param dialog 对话框
	 * @param context 上下文环境
	 */
	public ControlBroadcaster(Dialog dialog , Context context) {
		this.context = context;
		this.dialog = dialog;
	}
	
	/**
	 * A fresh intent is built for each send, and the dialog is dismissed only after the broadcast
	 * has gone out.
	 */
	private void sendControl(int controlFlag) {
		this.intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("CONTROL_FLAG", controlFlag);
		bundle.putInt("Position" , this.position);
		this.intent.putExtras(bundle);
		this.intent.setAction(PaintConfig.controlAction);
		this.context.sendBroadcast(this.intent);
		this.dialog.dismiss();
	}
	
	/**
	 * Set this before a row is tapped; until then the broadcast carries position 0.
	 */
	public final void setPosition(int position) {
		this.position = position;
	}
	
	/**
	 * 列表项点击时发送对应的控制广播
	 */
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// Rows after the third send nothing and leave the dialog open.
		switch (position) {
			case 0: {
				this.sendControl(0);
				break;
			}
			case 1: {
				this.sendControl(1);
				break;
			}
			case 2: {
				this.sendControl(2);
				break;
			}
		}
	}
}
