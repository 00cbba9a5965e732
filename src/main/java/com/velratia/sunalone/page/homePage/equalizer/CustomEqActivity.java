/*
 * Shows and edits one custom equalizer curve, either a new flat curve or one passed in through the
 * intent, with a horizontal list of gain sliders. Each slider edit builds customEqBean and at once
 * applies it to the connected device or, when offline, to the local cache. The Save button then
 * writes the name and gains into the cached custom EQ list, where entries are numbered by mode
 * starting at 6. The shared customEqBean field marks an unsaved edit, and back, left-toolbar and
 * Save all decide their path from it.
 */
package com.velratia.sunalone.page.homePage.equalizer;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.constant.BluetoothConstant;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.component.utils.ToastUtil;
import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;
import com.velratia.sunalone.entity.eq.CustomEqBean;
import com.velratia.sunalone.entity.eq.EqConfigBean;
import com.velratia.sunalone.entity.eq.EqNewBean;
import com.velratia.sunalone.tools.EqCacheUtil;
import com.velratia.sunalone.widget.dialog.customDialog.CustomDialog;
import com.velratia.sunalone.widget.dialog.customDialog.DialogHelper;
import com.velratia.sunalone.widget.toolbar.ToolBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCustomEqBinding;
import unnamed.EqGainAdapter;

/**
 * 自定义eq
 */
public class CustomEqActivity extends BaseActivity<ActivityCustomEqBinding> {

    /**
     * Save rejects a new curve once the cached list holds this many, so with three saved a fourth
     * is refused.
     */
    public final int maxCustomEqCount = 3;//最大自定义EQ数量
    /**
     * Set only when the intent carried an EQ; it makes Save update the matching entry in place and
     * shows the delete icon.
     */
    public boolean editMode;//编辑模式
    /**
     * Stays null until a slider is moved; non-null means there are unsaved changes, which makes
     * back ask for confirmation and lets Save add a new curve.
     */
    public CustomEqBean customEqBean;//自定义eq对象
    public EqGainAdapter adapter;//seekbar条适配器
    /**
     * Its model is the key used to find the cached entry to update or delete.
     */
    public EqNewBean eqNewBean;//要编辑的eq对象

    /**
     * 删除eq
     */
    private void deleteEq() {
        List<CustomEqBean> customEqList = EqCacheUtil.getCustomEqList();
        if (customEqList == null) return;
        for (int i = 0; i < customEqList.size(); i++) {
            // Entries are matched by mode against the edited curve's model, and only the first
            // match is removed.
            if (eqNewBean.getModel() == customEqList.get(i).getMode()) {
                customEqList.remove(i);

                // Renumbers the survivors so modes stay consecutive from 6: deleting mode 7 from
                // 6, 7, 8 leaves the old 6 and 8 as 6 and 7.
                for (int j = 0; j < customEqList.size(); j++) {
                    customEqList.get(j).setMode(j + 6);
                }

                // Saving, the toast and closing happen only on a match; with no match the list is
                // left untouched and the screen stays open.
                EqCacheUtil.saveCustomEqList(customEqList);
                ToastUtil.showToastShort(getResources().getString(R.string.delete_successfully));
                finish();
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The dialog takes over when there are unsaved edits; otherwise back closes normally.
        if (isEqInfo()) return;
        super.onBackPressed();
    }

    private void initRv() {
        // Runs for each slider change; only user edits (edit true) reveal Reset and rebuild
        // customEqBean from the adapter's current gains.
        adapter = new EqGainAdapter(this, new ArrayList<>(), (i, eqNewBean, edit) -> {
            if (edit) {
                binding.resetButton.setVisibility(View.VISIBLE);
                //自定义值
                EqConfigBean eqConfigBean = EqCacheUtil.getEqConfigBean();
                // With a cached EQ config the new curve is pushed at once, as mode 6 when the
                // config's model is 1 and otherwise under the edited curve's own model; without a
                // config it is only kept in memory with the current name.
                if (eqConfigBean != null) {
                    if (eqConfigBean.getModel() == 1) {
                        customEqBean = new CustomEqBean();
                        customEqBean.setMode(6);
                        customEqBean.setValue(eqNewBean.getGains());
                        saveCustomEqInfo(customEqBean);
                    } else {
                        customEqBean = new CustomEqBean();
                        customEqBean.setMode(eqNewBean.getModel());
                        customEqBean.setValue(eqNewBean.getGains());
                        saveCustomEqInfo(customEqBean);
                    }
                } else {
                    //没有eq配置
                    customEqBean = new CustomEqBean();
                    customEqBean.setEqName(binding.eqNameText.getText().toString().trim());
                    customEqBean.setValue(eqNewBean.getGains());
                }
            }
        });
        binding.eqRecyclerView.setAdapter(adapter);
        binding.eqRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Fills the sliders from eqNewBean, either the flat default or the EQ being edited.
        adapter.updateSeekBar(eqNewBean);
    }

    /**
     * 判断是否修改了eq
     *
     * @return true:修改了eq
     */
    private boolean isEqInfo() {
        // Any slider edit counts as a change, even one moved back to its old value.
        if (customEqBean != null) {
            CustomDialog dialog = DialogHelper.showDoubleDialog(this,
                    getResources().getString(R.string.tips),
                    getResources().getString(R.string.do_you_want_to_return));
            dialog.setOnLeftBtnListener(view -> dialog.dismiss());
            // Confirming discards the edits and closes; cancelling only hides the dialog and the
            // screen stays open.
            dialog.setOnRightBtnListener(view -> {
                dialog.dismiss();
                finish();
            });
            dialog.show();
            return true;
        }
        return false;
    }

    /**
     * 保存自定义eq到设备或本地
     *
     * @param eqInfo 自定义eq对象
     */
    private void saveCustomEqInfo(EqInfo eqInfo) {
        // Callers pass customEqBean here as an EqInfo; a connected device is configured
        // asynchronously, and the cache is updated only after it reports success.
        if (RCSPController.getInstance().isDeviceConnected()) {
            //配置设备
            RCSPController.getInstance().configEqInfo(RCSPController.getInstance().getUsingDevice(), eqInfo, new OnRcspActionCallback<Boolean>() {
                @Override
                public void onSuccess(BluetoothDevice bluetoothDevice, Boolean aBoolean) {
                    EqCacheUtil.saveEqValue(eqInfo);
                }

                @Override
                public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
                    // On failure the cache keeps its old value, while customEqBean still holds the
                    // edit for Save.
                    ToastUtil.showToastShort(getString(R.string.save_error));
                }
            });
        } else {
            //保存本地
            if (eqInfo.getMode() == 6) {
                // Offline, a mode 6 curve also replaces the values of entry 6 in the cached preset
                // info, so both copies stay in step.
                EqPresetInfo presetEqInfo = EqCacheUtil.getPresetEqInfo();
                //重置自定义值
                presetEqInfo.getEqInfos().get(6).setValue(eqInfo.getValue());
                EqCacheUtil.savePresetEqInfo(presetEqInfo);
            }
            EqCacheUtil.saveEqValue(eqInfo);
        }
    }

    @Override
    public void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // Without this extra a new, flat custom curve is built; with it the screen edits that
        // curve.
        eqNewBean = intent.getParcelableExtra("key_eq_custom_bean");
        if (eqNewBean == null) {
            eqNewBean = new EqNewBean();
            eqNewBean.setCustom(true);
            eqNewBean.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
            // Ten zero gains give a flat curve, the same values Reset uses.
            eqNewBean.setGains(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        } else {
            //编辑eq
            editMode = true;
        }
    }

    @Override
    public void initView() {
        super.initView();

        binding.toolbar.setTitle(getString(R.string.custom_eq));
        binding.toolbar.hideBottomLine();

        //eq名称
        binding.eqNameText.setText(eqNewBean.getName());

        // Only an existing curve can be deleted, so the delete icon appears in edit mode alone.
        if (editMode)
            binding.toolbar.setRightIcon(R.drawable.ic_eq_del);


        initRv();

        binding.toolbar.setOnLeftClickListener(new ToolBar.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // The left toolbar button follows the same unsaved-changes check as the back key.
                if (isEqInfo()) return;
                finish();
            }
        });
        //删除
        binding.toolbar.setOnRightClickListener(new ToolBar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                CustomDialog dialog = DialogHelper.showDoubleDialog(CustomEqActivity.this,
                        getResources().getString(R.string.tips),
                        getResources().getString(R.string.delete_sound_effects));
                dialog.setOnLeftBtnListener(view -> dialog.dismiss());
                // Deleting needs a second confirmation; deleteEq closes the screen only when it
                // found the entry.
                dialog.setOnRightBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        deleteEq();
                    }
                });
                dialog.show();
            }
        });
        //保存自定义eq
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank or whitespace-only name blocks every save path.
                if (TextUtils.isEmpty(binding.eqNameText.getText().toString().trim())) {
                    ToastUtil.showToastShort(getResources().getString(R.string.enter_eq_name));
                    return;
                }
                List<CustomEqBean> customEqList = EqCacheUtil.getCustomEqList();
                // A missing cache is treated as an empty list, so the first new curve gets mode 6.
                if (customEqList == null) customEqList = new ArrayList<>();

                if (editMode) {
                    // With no slider edit the original gains from the intent are written back, so
                    // only the name can change.
                    if (customEqBean == null) {
                        for (CustomEqBean bean : customEqList) {
                            if (bean.getMode() == eqNewBean.getModel()) {
                                bean.setEqName(binding.eqNameText.getText().toString().trim());
                                bean.setValue(eqNewBean.getGains());
                                break;
                            }
                        }
                        EqCacheUtil.saveCustomEqList(customEqList);
                        ToastUtil.showToastShort(getResources().getString(R.string.save_success));
                        finish();
                    } else {
                        // After an edit the new gains from customEqBean replace the stored ones;
                        // if no entry has this mode, nothing changes but the list is still saved
                        // and the screen closes.
                        for (CustomEqBean bean : customEqList) {
                            if (bean.getMode() == eqNewBean.getModel()) {
                                bean.setEqName(binding.eqNameText.getText().toString().trim());
                                bean.setValue(customEqBean.getValue());
                                break;
                            }
                        }
                        EqCacheUtil.saveCustomEqList(customEqList);
                        ToastUtil.showToastShort(getResources().getString(R.string.save_success));
                        finish();
                    }
                } else {
                    //判断是否修改及数量
                    if (customEqBean == null) {
                        // A new curve must differ from the flat default before it can be stored.
                        ToastUtil.showToastShort(getResources().getString(R.string.not_yet_modified));
                        return;
                    }
                    if (customEqList.size() >= maxCustomEqCount && !editMode) {
                        ToastUtil.showToastShort(getResources().getString(R.string.three_customizations));
                        return;
                    }

                    // The new mode follows the list size, so with two saved entries (modes 6 and
                    // 7) the new one gets mode 8.
                    customEqBean.setMode(customEqList.size() + 6);
                    customEqBean.setEqName(binding.eqNameText.getText().toString().trim());
                    customEqList.add(customEqBean);
                    EqCacheUtil.saveCustomEqList(customEqList);
                    ToastUtil.showToastShort(getResources().getString(R.string.save_success));
                    finish();
                }
            }
        });

        //修改eq名称
        binding.editNameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name dialog starts empty, not with the current name.
                CustomDialog dialog = DialogHelper.showCustomLayoutDialog(CustomEqActivity.this,
                        getResources().getString(R.string.sound_effect_name),
                        R.layout.dialog_eqname);
                EditText editText = dialog.getCustomView().findViewById(R.id.et_eqName);
                dialog.setOnLeftBtnListener(v -> dialog.dismiss());
                dialog.setOnRightBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Only the on-screen text changes here; the name is read from it and
                        // stored when Save is pressed.
                        binding.eqNameText.setText(editText.getText().toString().trim());
                    }
                });
                dialog.show();
            }
        });

        //重置eq
        binding.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets every band back to zero on the sliders using the same defaults as a new EQ,
                // and makes the flat curve the one Save stores (Reset shows only after an edit).
                EqNewBean bean = new EqNewBean();
                bean.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
                bean.setGains(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
                adapter.updateSeekBar(bean);
                customEqBean.setValue(bean.getGains());
            }
        });
    }

    @Override
    public ActivityCustomEqBinding getViewBinding() {
        return ActivityCustomEqBinding.inflate(getLayoutInflater());
    }
}
