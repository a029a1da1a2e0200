/*
 * Static helpers that build and show dialogs through NiceDialog, each giving a layout and a
 * ViewConvertListener that fills texts and wires button clicks once the view exists. Two
 * text-input dialogs share one layout and report the typed text through IClickDialogListener.
 * Three dialogs share the common two-button layout, where left is the decline or quit action and
 * right is the confirm action. The update and agreement dialogs can end the process from their
 * left button, and in that case no callback is made.
 */
package com.cyvenix.master.utils;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.addapp.pickers.util.MarketAppUtils;

import com.cyvenix.master.R;
import com.cyvenix.master.view.dialog.BaseNiceDialog;
import com.cyvenix.master.view.dialog.NiceDialog;
import com.cyvenix.master.view.dialog.ViewConvertListener;
import com.cyvenix.master.view.dialog.ViewHolder;

public class DialogUtils {
    private static IClickDialogListener listener;

    /**
     * Bottom-anchored dialog for entering a pause reason. Confirm dismisses first, then passes
     * true and the text, which may be empty. Cancel only dismisses and makes no callback.
     */
    public static void showDialogPauseReason(FragmentManager manager, final IClickDialogListener listener) {
        NiceDialog.init().setLayoutId(R.layout.dialog_add_pause_reason).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                final EditText editText=holder.getView(R.id.et_input);
                holder.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (listener!=null)listener.onClick(true,editText.getText().toString());
                    }
                });
                holder.setOnClickListener(R.id.tv_quit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).setShowBottom(true).show(manager);
    }

    /**
     * isSure is true in every call made here, because the cancel buttons never call back.
     */
    public interface IClickDialogListener{
        void onClick(boolean isSure, String text);
    }


    /**
     * Reuses the pause-reason layout but replaces its title and hint to ask for an order-closing
     * note; clicks behave as in showDialogPauseReason.
     */
    public static void showDialogColseInput(FragmentManager manager, final IClickDialogListener listener) {
        NiceDialog.init().setLayoutId(R.layout.dialog_add_pause_reason).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                TextView view=holder.getView(R.id.tv_title);
                final EditText editText=holder.getView(R.id.et_input);
                editText.setHint("请输入订单关闭说明");
                view.setText("关闭订单");
                holder.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                         if (listener!=null)listener.onClick(true,editText.getText().toString());
                    }
                });
                holder.setOnClickListener(R.id.tv_quit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).setShowBottom(true).show(manager);
    }

    /**
     * Texts for the common two-button dialog: left labels the quit button and right labels the
     * confirm button.
     */
    public static class CommonDialogBean {
        private String title;
        private String content;
        private String left;
        private String right;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLeft() {
            return left;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public String getRight() {
            return right;
        }

        public void setRight(String right) {
            this.right = right;
        }
    }

    public interface IClickResultListener {
        void onClickSure(Object obj);

        void onClickQuit(Object obj);
    }

    /**
     * Each field goes through MStringUtils.check before display. When bean is null nothing is
     * filled and neither button gets a click handler. Outside taps are set to cancel, and margin
     * 20 is applied.
     */
    public static void showCommentDialog(FragmentManager manager, final CommonDialogBean bean, final IClickResultListener listener) {
        NiceDialog.init().setLayoutId(R.layout.dialog_common).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                if (bean != null) {
                    holder.setText(R.id.tv_title, MStringUtils.check(bean.getTitle()));
                    holder.setText(R.id.tv_content, MStringUtils.check(bean.getContent()));
                    holder.setText(R.id.tv_left, MStringUtils.check(bean.getLeft()));
                    holder.setText(R.id.tv_right, MStringUtils.check(bean.getRight()));
                    holder.setOnClickListener(R.id.tv_left, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The callback runs before dismiss, and both buttons pass null as the
                            // argument.
                            listener.onClickQuit(null);
                            dialog.dismiss();
                        }
                    });
                    holder.setOnClickListener(R.id.tv_right, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onClickSure(null);
                            dialog.dismiss();
                        }
                    });
                }
            }
        }).setOutCancel(true).setMargin(20).show(manager);
    }

    /**
     * Version prompt that shows content as its body; the right button opens the app market through
     * MarketAppUtils.
     */
    public static void showDialogVersion(final FragmentActivity act, final String content, final String apkUrl, final boolean isForce) {
        NiceDialog.init().setLayoutId(R.layout.dialog_common).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setText(R.id.tv_title, "发现新版本");
                holder.setText(R.id.tv_content, content);
                holder.setText(R.id.tv_left, "暂不更新");
                holder.setText(R.id.tv_right, "去更新");
                holder.setOnClickListener(R.id.tv_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // A forced update leaves no way to continue: declining kills this process
                        // and exits the VM.
                        if (isForce) {
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);

                        }
                    }
                });
                holder.setOnClickListener(R.id.tv_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MarketAppUtils.startMarketToUpdate(act);
                        // In forced mode the dialog stays open after sending the user to the
                        // market, so it still shows on return.
                        if (!isForce)
                            dialog.dismiss();
                    }
                });
            }
        }).setOutCancel(true).setOutCancel(!isForce).setMargin(20).show(act.getSupportFragmentManager());
    }

    /**
     * Agreement prompt whose body text comes from TextFontUtils. Declining finishes the activity
     * and exits; agreeing dismisses the dialog and then calls onClickSure with null.
     */
    public static void showLunchPrive(final FragmentActivity act, final IClickResultListener listener) {
        NiceDialog.init().setLayoutId(R.layout.dialog_common).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setText(R.id.tv_title, "协议声明");
                TextView textView=holder.getView(R.id.tv_content);
                textView.setGravity(Gravity.LEFT);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                TextFontUtils.setTextViewDialogServiceContent(act, textView);
                holder.setText(R.id.tv_left, "不同意");
                holder.setText(R.id.tv_right, "同意");
                holder.setOnClickListener(R.id.tv_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        act.finish();
                        System.exit(0);
                    }
                });
                holder.setOnClickListener(R.id.tv_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        listener.onClickSure(null);
                    }
                });
            }
        }).setOutCancel(true).setOutCancel(false).setMargin(20).show(act.getSupportFragmentManager());
    }
}
