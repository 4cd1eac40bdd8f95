/*
 * A bottom popup that captures up to two controller keys by listening to live input from each
 * connected device. The constructor takes a snapshot of the application's equipment map and
 * creates a two-thread pool, and onCreate submits one KeyTestTask per device, whose callback calls
 * handleData(event, mac). That method works out which side each device is on, merges left and
 * right input into one shared event for multi-handle setups, then filters the keys by
 * mapperSupportEvent and adds distinct recording keys through addKey, which refreshes the icons.
 * Reset empties the list, Use hands it to the listener, and onDestroy registers null key listeners
 * and shuts the pool down.
 */
package com.quavetro.platform.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.manager.NormalManager;
import com.quavetro.platform.mapper.model.SettingEvent;
import com.quavetro.platform.task.KeyTestTask;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.talneno.platform.controller.CommunicationManager;
import com.talneno.platform.kr.model.MapperSupportEvent;
import com.talneno.platform.kr.model.TestModeEvent;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ScreenRecordKeyDialog extends BottomPopupView {

    private ImageView ivKeyOne;

    private ImageView ivKeyTwo;

    private TextView tvReset, tvUse;

    /**
     * The caller's list is held and changed in place, so the caller sees every add and reset.
     */
    private List<SettingEvent> eventList;

    private OnItemClickListener itemClickListener;

    private Context mContext;

    private ExecutorService executorService;

    private MapperSupportEvent mapperSupportEvent = null;

    private final ArrayList<EquipmentDetail> equipmentList = new ArrayList<>();

    /**
     * Side per device address: 1 left, 2 right, 0 main. It persists between events, so an event
     * that shows no side-specific change reuses the last known side.
     */
    private final Map<String, Integer> sideByMac = new HashMap<>();

    /**
     * Merged state for a pair of devices: the left fields come from the left device, the right
     * fields from the right one.
     */
    private final TestModeEvent testModeEvent = new TestModeEvent();

    /**
     * The latest key lists from each side, replaced on each event from that side and joined into
     * the merged event.
     */
    private final List<Long> leftKey = new ArrayList<>();

    private final List<Long> rightKey = new ArrayList<>();

    public ScreenRecordKeyDialog(@NonNull Context mContext, List<SettingEvent> eventList) {
        super(mContext);
        this.mContext = mContext;
        this.eventList = eventList;

        // With more than two devices, the extra tasks wait in the pool's queue until a thread
        // becomes free.
        executorService = Executors.newFixedThreadPool(2);//最多开启两个

        equipmentList.clear();

        // The snapshot is taken once, so devices added to the map later are not listened to by
        // this dialog.
        equipmentList.addAll(GMacroApplication.getInstance().getEquipmentMap().values());
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_record_key_layout;
    }

    private void addKey(SettingEvent settingEvent) {
        if (settingEvent == null) {
            return;
        }

        // At most two keys are kept; any further key is ignored until reset clears the list.
        if (eventList.size() == 2) {
            return;
        }

        boolean exist = false;
        // Duplicates are judged by code alone, and null entries are skipped.
        for (SettingEvent event : eventList) {
            if (event == null) {
                continue;
            }
            if (event.getCode() == settingEvent.getCode()) {
                exist = true;
                break;
            }
        }

        if (exist) {
            return;
        }

        eventList.add(settingEvent);

        // The icons are refreshed only when a key is actually added.
        setInfo();
    }

    private void onResetClick(View view) {
        eventList.clear();
        setInfo();
    }

    private void onUseClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onUseClick(eventList);
        }
    }

    @Override
    public void onCreate() {
        ivKeyOne = findViewById(R.id.iv_key_one);
        ivKeyTwo = findViewById(R.id.iv_key_two);
        tvReset = findViewById(R.id.tv_reset);
        tvUse = findViewById(R.id.tv_use);

        // Tasks start after the views are found, so a callback that reaches setInfo finds them
        // set.
        for (EquipmentDetail equipmentDetail : equipmentList) {
            startTest(equipmentDetail);
        }

        tvReset.setOnClickListener(v -> onResetClick(v));

        tvUse.setOnClickListener(v -> onUseClick(v));

        setInfo();
    }

    @Override
    public void onDestroy() {
        for (EquipmentDetail equipmentDetail : equipmentList) {
            CommunicationManager.getInstance().registerDpKeyListener(equipmentDetail.getMac(), null);
        }
        // shutdown accepts no new tasks but does not interrupt tasks that are already running.
        executorService.shutdown();
        super.onDestroy();
    }

    public void setInfo() {
        ivKeyOne.setImageDrawable(null);
        ivKeyTwo.setImageDrawable(null);

        // A null entry stops the loop and leaves the later slots empty; only indexes 0 and 1 fill
        // an icon.
        if (!eventList.isEmpty()) {
            for (int i = 0; i < eventList.size(); i++) {
                SettingEvent settingEvent = eventList.get(i);
                if (settingEvent == null) {
                    return;
                }
                if (i == 0) {
                    ivKeyOne.setImageResource(settingEvent.getIcon());
                } else if (i == 1) {
                    ivKeyTwo.setImageResource(settingEvent.getIcon());
                }
            }
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setMapperSupportEvent(MapperSupportEvent mapperSupportEvent) {
        this.mapperSupportEvent = mapperSupportEvent;
    }

    private void handleData(TestModeEvent testModeEvent, String mac) {
        if(testModeEvent == null) return;
        // The isMultiHandle flag of the current equipment decides how events are handled for all
        // devices, not per address.
        int isMultiHandle = GMacroApplication.getInstance().getCurrentEquipment().getIsMultiHandle();
        if(isMultiHandle == 1) {
            int leftRockerXValue = testModeEvent.getLeftRockerXValue();
            int leftRockerYValue = testModeEvent.getLeftRockerYValue();

            int rightRockerXValue = testModeEvent.getRightRockerXValue();
            int rightRockerYValue = testModeEvent.getRightRockerYValue();

            if(testModeEvent.getKeyValue() == 0) {//没有手柄按键

                // If both left rocker values are 128 and a right value differs, the device is
                // marked right; a left value other than 128 marks it left; if all four are 128,
                // the side stays as it was.
                if(leftRockerXValue == 128 && leftRockerYValue == 128) {

                    if (!(rightRockerXValue == 128 && rightRockerYValue == 128)) {//右摇杆或者右 L R的改变
                        this.sideByMac.put(mac, 2);//右
                    }
                } else {//左摇杆或者左 L R的改变
                    this.sideByMac.put(mac, 1);//左
                }

            } else {

                List<Long> keys = testModeEvent.getKeys();

                if(keys != null && !keys.isEmpty()) {
                    // Only the first pressed key decides the side, through
                    // NormalManager.isLeftDevice.
                    for (Long key : keys) {
                        boolean isLeft = NormalManager.isLeftDevice(key);
                        this.sideByMac.put(mac, isLeft ?  1 : 2);//有按键按下
                        break;//只要第一个按键
                    }
                }
            }


        } else {
            this.sideByMac.put(mac, 0);//主手柄
        }

        Integer side = this.sideByMac.get(mac);
        // A multi-handle device that has not yet shown a side is dropped until it does.
        if(side == null) return;
        if(side == 1) {//左
            this.leftKey.clear();
            this.leftKey.addAll(testModeEvent.getKeys());

            this.testModeEvent.setLeftRockerXValue(testModeEvent.getLeftRockerXValue());
            this.testModeEvent.setLeftRockerYValue(testModeEvent.getLeftRockerYValue());
            this.testModeEvent.setLeftKeyLTwoValue(testModeEvent.getLeftKeyLTwoValue());

        } else if(side == 2) {//右
            this.rightKey.clear();
            this.rightKey.addAll(testModeEvent.getKeys());

            this.testModeEvent.setRightRockerXValue(testModeEvent.getRightRockerXValue());
            this.testModeEvent.setRightRockerYValue(testModeEvent.getRightRockerYValue());
            this.testModeEvent.setRightKeyRTwoValue(testModeEvent.getRightKeyRTwoValue());
        }

        // The two sides are joined, left first. For example, left [A] and right [B] give [A, B].
        // For side 0 both lists stay as they were and the raw event is used below.
        List<Long> keys = new ArrayList<>();
        keys.addAll(leftKey);
        keys.addAll(rightKey);
        this.testModeEvent.setKeys(keys);

        // Multi-handle setups pass on the merged pair, and all others pass on the device's own
        // event.
        handleData(isMultiHandle == 1 ? this.testModeEvent : testModeEvent);
    }

    /**
     * Static entry point for feeding a device event into the same side-resolution path as the task
     * callback.
     */
    public static void handleKeyData(ScreenRecordKeyDialog dialog, TestModeEvent testModeEvent, String mac) {
        dialog.handleData(testModeEvent, mac);
    }

    private void handleData(TestModeEvent testModeEvent) {

        List<Long> keys = testModeEvent.getKeys();
        if (keys == null || keys.isEmpty()) {//没有按键按下
            return;
        }
        System.out.println("按键 == " + new Gson().toJson(keys));
        for (Long key : keys) {
            // Each key that passes the filter is converted by NormalManager.getRecordingKey, and a
            // null result is ignored by addKey.
            if (supportMapper(key)) {
                addKey(NormalManager.getRecordingKey(key));
            }
        }
    }

    private void startTest(EquipmentDetail detail) {
        // The callback runs handleData for each event reported by that device's task.
        executorService.submit(new KeyTestTask(detail, (event, mac) -> handleData(event, mac)));
    }

    /**
     * A null mapperSupportEvent or an empty values array allows every key; otherwise the key's
     * getLastKeyCode must equal one of the values, so values [5] allow only keys whose last code
     * is 5.
     */
    private boolean supportMapper(long keyCode) {
        MapperSupportEvent mapperSupportEvent = this.mapperSupportEvent;
        //如果为空, 全部支持
        if (mapperSupportEvent == null) return true;

        int[] values = mapperSupportEvent.getValues();

        if (values.length == 0) {//支持全部
            return true;
        }

        for (int i : values) {
            if (NormalManager.getLastKeyCode(keyCode) == i) {
                return true;
            }
        }

        return false;

    }

    public interface OnItemClickListener {
        void onUseClick(List<SettingEvent> eventList);
    }
}
