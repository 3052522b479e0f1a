/*
 * A modal game dialog whose images and confirm action depend on its DialogType. Confirming may
 * start an in-app purchase through the shared ShopUtil. The confirm button, the cancel button and
 * the back key each report to the IDialogContainer whether the user confirmed, then dismiss.
 */
package net.zaltetia.croods.sky;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import net.zaltetia.croods.common.Constants;
import net.zaltetia.croods.layers.IDialogContainer;
import net.zaltetia.croods.manager.SoundManager;
import net.zaltetia.croods.pay.ShopDelegate;
import net.zaltetia.croods.pay.ShopUtil;

import org.cocos2d.nodes.CCDirector;

public class CustomDialog extends Dialog{

	private IDialogContainer dialogContainer;
	
	private Constants.DialogType dialogType;
	
	private ShopDelegate shopDelegate;
	
	private ImageView dialogTitle;
	
	private ImageView dialogTip;
	
	private ImageButton confirm;
	
	private ImageButton cancel;
	
	
	public CustomDialog(Context context,ShopDelegate shopDelegate,Constants.DialogType dialogType,IDialogContainer dialogContainer)
	{
		super(context, R.style.Theme_Transparent);
		// The layout must be set before initControls, because findViewById only finds views in the
		// content view; initControls must run before the two steps that use those views.
		setContentView(R.layout.giftdialog);
		this.dialogType = dialogType;
		this.dialogContainer = dialogContainer;
		this.shopDelegate = shopDelegate;
		initControls();
		initByDialogType();
		initListener();
		setCanceledOnTouchOutside(false);
	}
	
	/**
	 * Only these three types replace the images; every other type keeps the images the layout
	 * supplies.
	 */
	private void initByDialogType()
	{
		switch (dialogType) {
		case LoveFreeDialog:
			dialogTitle.setImageResource(R.drawable.lovetitle);
			dialogTip.setImageResource(R.drawable.lovedesc2);
			break;
		case RebornUseDialog:
			dialogTitle.setImageResource(R.drawable.reborntitle);
			dialogTip.setImageResource(R.drawable.reborndesc2);
			confirm.setImageResource(R.drawable.ok1);
			break;
		case NewBieFreeDialog:
			dialogTitle.setImageResource(R.drawable.newbietitle);
			dialogTip.setImageResource(R.drawable.newbiedesc);
			break;
		default:
			break;
		}
	}
	
	private void initControls()
	{
		dialogTitle = findViewById(R.id.dialog_title);
		dialogTip = findViewById(R.id.dialog_tip);
		confirm = findViewById(R.id.dialog_confirm);
		cancel = findViewById(R.id.dialog_cancel);
	}
	
	private void initListener()
	{
		confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SoundManager.sharedSoundManager().playEffect(2);
				onConfirm();
			}
		});
		
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SoundManager.sharedSoundManager().playEffect(2);
				dialogContainer.onDialogCloseCallBack(dialogType, false);
				dismiss();
			}
		});
	}
	
	/**
	 * The container and delegate are stored on the shared ShopUtil before makePurchase is called,
	 * so the purchase runs with this dialog's objects.
	 */
	private void onConfirm()
	{
		ShopUtil.shareShopUtil().setDialogContainer(dialogContainer);
		ShopUtil.shareShopUtil().setShopDelegate(shopDelegate);
		// Only the three purchase types start a purchase; any other type just closes with a
		// confirmed result.
		switch (dialogType) {
		case LovePurchaseDialog:
			ShopUtil.shareShopUtil().makePurchase("Life");
			break;
		case RebornPurchaseDialog:
			ShopUtil.shareShopUtil().makePurchase("fuhuo");
			break;
		case LevelModeDialog:
			ShopUtil.shareShopUtil().makePurchase("Level Mode");
			break;
		default:
			break;
		}
		// This reports true as soon as the purchase is started, without waiting for it to finish.
		dialogContainer.onDialogCloseCallBack(dialogType, true);
		dismiss();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		switch (event.getKeyCode()) 
		{
		case KeyEvent.KEYCODE_BACK://返回键
			// Acting only on ACTION_DOWN means a press and release of back closes the dialog once;
			// the event is still passed to the superclass.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				SoundManager.sharedSoundManager().playEffect(2);
				dialogContainer.onDialogCloseCallBack(dialogType, false);
				dismiss();
			}
			break;
		}
		return super.dispatchKeyEvent(event);
	}
	
	
	public void showDialog()
	{
		 // show() is posted to the cocos2d director's activity UI thread, so showDialog can be
		 // called from a thread other than the UI thread.
		 CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				show();
				
			}
		});
	}
}
