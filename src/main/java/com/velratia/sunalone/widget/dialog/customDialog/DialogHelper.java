/*
 * Static factories that create a CustomDialog and fill it for a few fixed shapes: one or two
 * buttons with plain content, or a layout placed in the content area. Each factory makes the
 * dialog impossible to dismiss with back or an outside touch, and returns it without showing it.
 * The caller then attaches button listeners and calls show(). Button labels come either from the
 * caller or from the cancel and confirm string resources.
 */
package com.velratia.sunalone.widget.dialog.customDialog;

import android.content.Context;

import com.velratia.sunalone.R;

public class DialogHelper {

    /**
     * Type codes for getCustomDialog; INFODIALOG and SINGLEDIALOG produce the same one-button
     * dialog.
     */
    public static final int    INFODIALOG = 0;
    public static final int  SINGLEDIALOG = 1;
    public static final int  DOUBLEDIALOG = 2;



    /**
     * The content text is cleared because the layout from layoutId supplies the body.
     */
    public static CustomDialog showCustomLayoutDialog(Context context, String titleStr, int layoutId) {
        CustomDialog mCustomDialog = new CustomDialog(context);
        mCustomDialog.setText(titleStr, "",
                context.getResources().getString(R.string.cancel),
                context.getResources().getString(R.string.confirm));
        mCustomDialog.setCustomView(context, layoutId);
        mCustomDialog.setCancelable(false);
        mCustomDialog.setCanceledOnTouchOutside(false);
        return mCustomDialog;
    }
    /**
     * The button labels come before the title and content here, the reverse of getCustomDialog's
     * order.
     */
    public static CustomDialog showDoubleDialog( Context context,   String leftBtnStr , String rightBtnStr , String titleStr  ,  String contentStr) {
        return getCustomDialog( context, titleStr, contentStr ,leftBtnStr,rightBtnStr, DialogHelper.DOUBLEDIALOG);
    }
    public static CustomDialog showDoubleDialog(Context context, String titleStr, String contentStr) {
        return getCustomDialog( context, titleStr, contentStr ,context.getResources().getString(R.string.cancel),
                context.getResources().getString(R.string.confirm), DialogHelper.DOUBLEDIALOG);
    }
    /**
     * The cancel label passed here is dropped, because the info type hides the left button and
     * gives it empty text.
     */
    public static CustomDialog showInfoDialog(Context context, String titleStr, String contentStr) {
        return getCustomDialog( context, titleStr, contentStr ,context.getResources().getString(R.string.cancel),
                                context.getResources().getString(R.string.confirm), DialogHelper.INFODIALOG);
    }

    /**
     * Only creates the dialog and sets its content; the caller must show it.
     */
    public static PermissionTopDialog showPermissionTopDialog(Context context, String content ) {
        PermissionTopDialog mPermissionTopDialog = new PermissionTopDialog(context);
        mPermissionTopDialog.setContent(content);
        return mPermissionTopDialog;
    }

    public static CustomDialog showCustomLayoutDialog(Context context, String titleStr, String leftBtnStr,String rightBtnStr, int layoutId) {
        CustomDialog mCustomDialog = new CustomDialog(context);
        mCustomDialog.setText(titleStr, "", leftBtnStr, rightBtnStr);
        mCustomDialog.setCustomView(context, layoutId);
        mCustomDialog.setCancelable(false);
        mCustomDialog.setCanceledOnTouchOutside(false);
        return mCustomDialog;
    }

    /**
     * One-button form of showCustomLayoutDialog: the left button is hidden and given empty text,
     * which leaves confirm on the right.
     */
    public static  CustomDialog getCustomLayoutInfoDialog(Context context,   String titleStr, int layoutId) {
        CustomDialog mCustomDialog = new CustomDialog(context);
        mCustomDialog.hiddenLeftBtn();
        mCustomDialog.setText(titleStr, "", "",
                context.getResources().getString(R.string.confirm));
        mCustomDialog.setCustomView(context, layoutId);
        mCustomDialog.setCancelable(false);
        mCustomDialog.setCanceledOnTouchOutside(false);
        return mCustomDialog;
    }


    /**
     * Example: dialogType 1 hides the left button and calls setText with an empty left label, so
     * leftBtnStr is ignored; dialogType 2 sets all four strings. Any other value skips setText
     * entirely, leaving whatever text the layout itself defines.
     */
    public static  CustomDialog  getCustomDialog(Context context ,  String titleStr  ,  String contentStr ,  String leftBtnStr , String rightBtnStr, int  dialogType)  {
        CustomDialog mCustomDialog = new CustomDialog(context);

        switch (dialogType) {
            case INFODIALOG:
            case SINGLEDIALOG:
                mCustomDialog.hiddenLeftBtn();
                mCustomDialog.setText(titleStr, contentStr,"", rightBtnStr);
                break ;
            case DOUBLEDIALOG:
                mCustomDialog.setText(titleStr, contentStr,leftBtnStr, rightBtnStr);
                break ;
            default:
                break;
        }
        // Applied to every type, including unknown ones, so these dialogs close only when code
        // dismisses them, typically from a button listener.
        mCustomDialog.setCancelable(false);
        mCustomDialog.setCanceledOnTouchOutside(false);
        return mCustomDialog;
    }
}
