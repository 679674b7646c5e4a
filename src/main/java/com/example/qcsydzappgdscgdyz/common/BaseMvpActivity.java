/*
 * Base for screens naming their binding, view and presenter as type arguments: onCreate builds the
 * binding and presenter from them by reflection, attaches this activity, then runs initData and
 * initListener, which can therefore use both.
 */
package com.example.qcsydzappgdscgdyz.common;

import android.content.Context;
import android.os.Bundle;
import android.view.*;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.*;

public abstract class BaseMvpActivity<B, V, P extends BasePresenter> extends AppCompatActivity {
    protected B binding;
    protected Context context = this;
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the concrete class to extend this one directly with real classes as arguments, or
        // these casts throw.
        Type[] types = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();
        try {
            binding = (B) ((Class<?>) types[0]).getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
            setContentView((View) binding.getClass().getMethod("getRoot").invoke(binding));
            mPresenter = (P) ((Class<?>) types[2]).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        mPresenter.attachView(this);
        initData(savedInstanceState);
        initListener();
    }

    protected abstract void initData(Bundle bundle);

    protected abstract void initListener();
}
