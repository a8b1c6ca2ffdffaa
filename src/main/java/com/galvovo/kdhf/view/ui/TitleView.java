/*
 * A shared title bar built by inflating a layout into this RelativeLayout, with optional left and
 * right image or text buttons and a centred title. The constructor inflates the layout, looks up
 * the child views, sizes the bar to a share of the screen height and hides every part, so callers
 * see only what they turn on through the setters. On each layout pass, onLayout narrows the title
 * container so that its gaps to the left and right screen edges are equal. It then posts a
 * TitleRelayoutTask through the view's Handler so the bar is laid out again with the new widths.
 */
package com.galvovo.kdhf.view.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovo.dialog.DialogUtils;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.util.ResourceUtil;

/**
 * 应用里面公共的标题栏
 */
public class TitleView extends RelativeLayout {

    private RelativeLayout rootLayout;
    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;

    private ImageView leftImage;
    private TextView leftTextButton;
    private ImageView rightImage;
    private TextView rightTextButton;

    private RelativeLayout titleContainer;
    private TextView titleText;

    private int titleSize;//标题字体大小
    private int otherSize;//其他文本字体大小

    /**
     * Screen width in pixels, read once in the constructor; onLayout measures the container's
     * right-hand gap as screenWidth minus the container's right edge.
     */
    private int screenWidth;

    /**
     * Bound to the looper of the thread that constructs the view; used only to post relayoutTask.
     */
    private Handler handler;
    /**
     * One instance is reused for every post from onLayout.
     */
    private Runnable relayoutTask = new TitleRelayoutTask(this);
    /**
     * Layout params of the title text and its container, cached on the first onLayout and then
     * edited in place on later passes.
     */
    LayoutParams titleParams;
    LayoutParams containerParams;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with attachToRoot true adds the layout's views as children of this view, which
        // findViews then searches; findViews must run before initSizes and hideAll, because both
        // dereference the views it finds.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_layout_title_, this, true);
        screenWidth = DialogUtils.getScreenWidth(context);
        handler = new Handler();
        findViews();
        initSizes();
        hideAll();
    }

    public void findViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.title_view);
        leftLayout = (RelativeLayout) findViewById(R.id.title_left);
        rightLayout = (RelativeLayout) findViewById(R.id.title_right);

        leftImage = (ImageView) findViewById(R.id.left_image_btn);
        leftTextButton = (TextView) findViewById(R.id.left_text_btn);
        rightImage = (ImageView) findViewById(R.id.right_image_btn);
        rightTextButton = (TextView) findViewById(R.id.right_text_btn);

        titleContainer = (RelativeLayout) findViewById(R.id.rl_title_text);
        titleText = (TextView) findViewById(R.id.title_text);
        closeText = (TextView) findViewById(R.id.close_text);
    }

    public void initSizes() {
        // The bar is 8% of the screen height, truncated: on a 1920 px tall screen, 1920 * 0.08 =
        // 153.6 gives 153 px.
        int height = (int) (DialogUtils.getScreenHeight(getContext()) * 0.08);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.height = height;
        rootLayout.setLayoutParams(params);
        // Both sizes are later applied with COMPLEX_UNIT_SP, so they are treated as sp values.
        titleSize = ResourceUtil.getDimensionSp(getContext(), R.dimen.activity_title_size);
        otherSize = ResourceUtil.getDimensionSp(getContext(), R.dimen.activity_title_other_size);
    }

    /**
     * Every part starts GONE, and each setter shows its own view. The right setters also show
     * rightLayout; only setLeftClickListener makes leftLayout visible, so the left image and text
     * appear only after it is called.
     */
    public void hideAll() {
        titleText.setVisibility(View.GONE);
        leftLayout.setVisibility(View.GONE);
        rightLayout.setVisibility(View.GONE);

        leftImage.setVisibility(View.GONE);
        leftTextButton.setVisibility(View.GONE);
        rightImage.setVisibility(View.GONE);
        rightTextButton.setVisibility(View.GONE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Fetched only once; getLayoutParams returns the objects the children hold, so later edits
        // change the children's params directly.
        if (titleParams == null) {
            titleParams = (LayoutParams) titleText.getLayoutParams();
            containerParams = (LayoutParams) titleContainer.getLayoutParams();
        }
        // The left gap is getLeft() and the right gap is screenWidth - getRight(). When the left
        // gap is larger, the width becomes screenWidth - 2 * left so the right gap matches: left
        // 200 and right 1000 on a 1080 px screen give 1080 - 400 = 680, which ends at 880 and
        // leaves 200 px on each side. The width inequality skips the branch once that width is
        // already set, which keeps onLayout from posting relayouts forever.
        if (containerParams.width != screenWidth - titleContainer.getLeft() * 2 && titleContainer.getLeft() > screenWidth - titleContainer.getRight()) {
            containerParams.width = screenWidth - titleContainer.getLeft() * 2;
            titleContainer.setLayoutParams(containerParams);
            // The title text gets the same width as its container, so its text centres in the same
            // span.
            titleParams.width = containerParams.width;
            titleText.setLayoutParams(titleParams);
            // The edited params take effect in a later layout pass; posting defers the
            // requestLayout until the current pass has returned.
            handler.post(relayoutTask);
        } else if (containerParams.width != titleContainer.getRight() * 2 - screenWidth && titleContainer.getLeft() < screenWidth - titleContainer.getRight()) {
            containerParams.width = titleContainer.getRight() * 2 - screenWidth;
            titleContainer.setLayoutParams(containerParams);
            titleParams.width = containerParams.width;
            titleText.setLayoutParams(titleParams);
            handler.post(relayoutTask);
        }
    }

    /**
     * 设置左边的图片按钮
     * @param id
     */
    public void setLeftImageButton(int id) {
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setBackgroundResource(id);
    }

    /**
     * 设置左边的文字按钮
     * @param id
     */
    public void setLeftTextButton(int id) {
        leftTextButton.setVisibility(View.VISIBLE);
        leftTextButton.setText(id);
        // The sp size loaded in initSizes is applied again on every call.
        leftTextButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, otherSize);
    }

    /**
     * 设置左边的文字按钮
     * @param text
     */
    public void setLeftTextButton(String text) {
        leftTextButton.setVisibility(View.VISIBLE);
        leftTextButton.setText(text);
        leftTextButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, otherSize);
    }

    /**
     * 右边的图片按钮
     * @param drawableId
     */
    public void setRightImageButton(int drawableId) {
        rightLayout.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setBackgroundResource(drawableId);
    }

    /**
     * 右边的文字按钮
     * @param resId 文字资源
     */
    public void setRightTextButton(int resId) {
        rightLayout.setVisibility(View.VISIBLE);
        rightTextButton.setVisibility(View.VISIBLE);
        rightTextButton.setText(resId);
        rightTextButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, otherSize);
    }

    /**
     * 右边的文字按钮
     * @param text 文字
     */
    public void setRightTextButton(String text) {
        rightLayout.setVisibility(View.VISIBLE);
        rightTextButton.setVisibility(View.VISIBLE);
        rightTextButton.setText(text);
        rightTextButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, otherSize);
    }

    /**
     * 显示右边的图片按钮,隐藏右边的文字按钮
     */
    public void showRightImage() {
        rightLayout.setVisibility(View.VISIBLE);
        // Only the text button is hidden; the image keeps whatever drawable was set earlier, or
        // none if setRightImageButton was never called.
        rightTextButton.setVisibility(View.GONE);
        rightImage.setVisibility(View.VISIBLE);
    }



    /**
     * 设置标题的文字
     * @param resId 文字资源
     */
    public void setTitle(int resId) {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(resId);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
    }

    /**
     * 设置标题的文字
     * @param s 文字
     */
    public void setTitle(String s) {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(s);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
    }

    /**
     * 设置标题背景颜色(同时设置左边文字按钮的背景色)
     * @param color
     */
    public void setTitleBackColor(int color) {
        rootLayout.setBackgroundColor(color);
        leftTextButton.setBackgroundColor(color);
    }

    /**
     * 设置标题字体颜色(同时设置左边文字按钮的字体色)
     * @param color
     */
    public void setTitleColor(int color) {
        titleText.setTextColor(color);
        leftTextButton.setTextColor(color);
    }

    /**
     * Applies the same horizontal padding to both side containers and sets their vertical padding
     * to zero.
     */
    public void setTitlePadding(int padding) {
        leftLayout.setPadding(padding, 0, padding, 0);
        rightLayout.setPadding(padding, 0, padding, 0);
    }

    /**
     * Returns the live TextView, so callers can change it beyond what the setters offer; onLayout
     * still overwrites its width.
     */
    public TextView getTitleTextView() {
        return titleText;
    }

    /**
     * The listener goes on the whole left container, so a tap anywhere in it, on the image or the
     * text, fires it.
     */
    public void setLeftClickListener(View.OnClickListener listener) {
        leftLayout.setVisibility(VISIBLE);
        leftLayout.setOnClickListener(listener);
    }

    /**
     * Found in findViews but not touched by hideAll, so it keeps the visibility given in the
     * layout until a caller changes it.
     */
    public TextView closeText;
}
