/*
 * Base frame view that forwards submitted input, changed input and close requests to a single
 * CallBack set by its host; the constructors only delegate to BaseFrameView.
 */
package com.jaltarel.gchat.module.fastav;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pingan.baselibs.base.BaseFrameView;

public class BaseFastView extends BaseFrameView {
    
    
    /**
     * Stays null until setCallBack is called, and each later call replaces the previous listener.
     */
    public CallBack callBack;
    
    
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
    
    public interface CallBack {
        
        void onInputSubmitted(String inputContent);
        
        void closeActivity();
        
        void onInputChanged(String inputContent);
    }
    
    public BaseFastView(@NonNull Context context) {
        super(context);
    }
    
    public BaseFastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    
    public BaseFastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
