/*
 * Shows a full-size background picture with tappable car icons on top, one per ParkCarMap added.
 * Each icon is a TextView whose right-hand drawable shows the stall status and whose tag holds its
 * ParkCarMap. Touch handling reads that tag back and tracks one selected stall by id. Call
 * setOnIconClickListener before any icon can be touched, because a touch calls the listener
 * without a null check. Icons only accumulate, since nothing here removes them.
 */
package app.talnetec.com.talnetec.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.talnetec.com.talnetec.R;
import app.talnetec.com.talnetec.ui.parking.bean.ParkCarMap;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ParkDotLayout extends FrameLayout implements View.OnClickListener {

    private static final String TAG = ParkDotLayout.class.getSimpleName();
    private ImageView photoView;
    private OnLayoutReadyListener onLayoutReadyListener;
    boolean firstLoadPhotoView = true;

    private OnIconClickListener onIconClickListener;
    /**
     * Id of the currently highlighted stall, or -1 while none is selected; it is compared against
     * each icon's ParkCarMap id.
     */
    private int SelectPosition = -1;

    @Override
    public void onClick(View view) {

    }

    public interface OnLayoutReadyListener {
        void onLayoutReady();
    }


    public ParkDotLayout(Context context) {
        this(context, null);
    }

    /**
     * One params object shared by every icon view; it sizes each icon to its content, while the
     * icon's position comes from setX and setY.
     */
    private FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    public ParkDotLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParkDotLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The photo view is added first, so it fills the layout and sits beneath every icon added
     * later.
     */
    void initView(Context context) {
        photoView = new ImageView(context);
        LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.TOP);
        addView(photoView, layoutParams);
    }

    /**
     * Created lazily by the first addIcon and kept in insertion order; the touch handler scans it
     * to find the previously selected icon.
     */
    private List<TextView> iconList;

    public void addIcon(final ParkCarMap carMap) {
        if (iconList == null) {
            iconList = new ArrayList<>();
        }
        final TextView newIcon = new TextView(getContext());


        // Status 1 gets the blue car, 2 the red car, and any other value the black car. Bounds
        // must be set because setCompoundDrawables does not size the drawable itself.
        if (carMap.getStallStatus() == 1) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_car_blue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            newIcon.setCompoundDrawables(null, null, drawable, null);
        } else if (carMap.getStallStatus() == 2) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_car_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            newIcon.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_car_black);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            newIcon.setCompoundDrawables(null, null, drawable, null);
        }

        // The horizontal position is the stall's coordinateY times 50 pixels, so 3 gives x = 150;
        // every icon shares the fixed y of 80.
        newIcon.setX(carMap.getCoordinateY() * 50);
        newIcon.setY(80F);

        newIcon.setTag(carMap);

        newIcon.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    // Multi-touch presses and stalls with status 3 are ignored, so they never
                    // become selected.
                    if (motionEvent.getPointerCount() > 1)
                        return false;

                    if (((ParkCarMap) view.getTag()).getStallStatus() == 3) {
                        return false;
                    }

                    // A stored id of zero or below skips this step. Otherwise the icon holding the
                    // previous selection is set back to the blue car before the touched one turns
                    // red.
                    if (SelectPosition > 0) {
                        for (TextView tag : iconList) {
                            if (((ParkCarMap) tag.getTag()).getId() == SelectPosition) {
                                Drawable drawableTemp = getResources().getDrawable(R.mipmap.icon_car_blue);
                                drawableTemp.setBounds(0, 0, drawableTemp.getMinimumWidth(), drawableTemp.getMinimumHeight());
                                tag.setCompoundDrawables(null, null, drawableTemp, null);
                            }
                        }

                    }
                    Drawable drawableTempClick = getResources().getDrawable(R.mipmap.icon_car_red);
                    drawableTempClick.setBounds(0, 0, drawableTempClick.getMinimumWidth(), drawableTempClick.getMinimumHeight());
                    ((TextView) view).setCompoundDrawables(null, null, drawableTempClick, null);
                    ParkCarMap carMap = (ParkCarMap) view.getTag();
                    SelectPosition = carMap.getId();
                    // The listener receives the touched stall's ParkCarMap after the selection is
                    // updated.
                    onIconClickListener.onIconClick((ParkCarMap) view.getTag());
                }
                // Returning false leaves the touch unconsumed, so other handlers still receive it.
                return false;
            }
        });

        addView(newIcon, layoutParams);

        iconList.add(newIcon);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }


    public void setOnIconClickListener(OnIconClickListener onIconClickListener) {
        this.onIconClickListener = onIconClickListener;
    }

    public interface OnIconClickListener {
        void onIconClick(ParkCarMap carMap);
    }

    /**
     * Resets firstLoadPhotoView and loads the bundled guide_map resource into the background view
     * through Glide.
     */
    public void setImage(String imageUrl) {
        firstLoadPhotoView = true;
        Glide.with(getContext())
                .load(R.mipmap.guide_map).into(photoView);
    }

    public void addIcons(List<ParkCarMap> carMapList) {
        // A null or empty list adds nothing; otherwise each entry goes through addIcon in list
        // order.
        if (carMapList == null || carMapList.size() <= 0) {

            return;
        }
        for (ParkCarMap carMap :
                carMapList) {
            addIcon(carMap);
        }

    }
}
