/*
 * Shows product cards in a list and, when mineCut is "1", keeps a countdown on each card whose
 * rest time is above zero ticking in place. setConvertView binds each row through an ItemView
 * holder and, in that mode, registers the holder in mCountdownVHList under the entity id. A Timer
 * fires every 10 ms and posts mRefreshTimeRunnable to mHandler, which updates every registered
 * countdown. When a countdown expires, the runnable drops that holder and redraws the list. Clicks
 * on the card buttons go to an OnSeckillClick listener, which must be set before the first click.
 */
package com.privilio.loveingrechingdoor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;
import cn.iwgang.countdownview.CountdownView;

import com.privilio.loveingrechingdoor.base.BaseAd;
import com.privilio.loveingrechingdoor.domain.IntegralHomeDetailBean;
import com.privilio.loveingrechingdoor.view.Utils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ProductAllFragmentAdapter extends BaseAd<IntegralHomeDetailBean.ResultBean.AsmGoodsResultBean.ListBean> {

   /**
    * Layout switch: "c" shows the bargain block (ll_canjia), and any other value shows the plain
    * price and sold-count block.
    */
   private String app_category;
   /**
    * "0" and "1" pick the bargain layout in bindData, and "1" also turns on the countdown
    * machinery.
    */
   private String mineCut;
   private Timer mTimer;
   private Handler mHandler = new Handler();
   /**
    * True whenever no timer is running, so startRefreshTime only schedules one when this is set;
    * it starts true so the first call schedules.
    */
   private boolean isCancel = true;
   /**
    * Holders with a live countdown, keyed by the numeric entity id; a later row with the same id
    * replaces the earlier holder. It is only created when mineCut is "1" and stays null otherwise.
    */
   private SparseArray<ItemView> mCountdownVHList;
   private OnSeckillClick onSeckillClick;

   public ProductAllFragmentAdapter(Context context,
                                    List<IntegralHomeDetailBean.ResultBean.AsmGoodsResultBean.ListBean> lists,
                                    String app_category, String mineCut) {
      this.app_category = app_category;
      // Hands the context and list to BaseAd, which supplies mInflater and mList used in
      // setConvertView.
      setActivity(context, lists);
      this.mineCut = mineCut;
      if(mineCut.equals("1")){
         mCountdownVHList = new SparseArray<>();
         // The timer is started here only in countdown mode, which is also the only mode where
         // mCountdownVHList exists for the runnable to read.
         startRefreshTime();
      }
   }

   public void setOnSeckillClick(OnSeckillClick onSeckillClick) {
      this.onSeckillClick = onSeckillClick;
   }

   public void startRefreshTime() {
      if (isCancel) {
         if (mTimer != null) {
            mTimer.cancel();
         }
         isCancel = false;
         // The TimerTask runs on the Timer's own thread, so it only posts to mHandler. That
         // Handler was created with the constructing thread's Looper, so the view updates run on
         // that thread.
         mTimer = new Timer();
         mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
               mHandler.post(mRefreshTimeRunnable);
            }
         }, 0, 10);
      }

   }

   public void cancelRefreshTime() {
      // Setting the flag first lets a later startRefreshTime schedule a new timer.
      isCancel = true;
      if (mTimer != null) {
         mTimer.cancel();
      }
      // Drops runnables already posted but not yet run, so no countdown updates after cancelling.
      mHandler.removeCallbacks(mRefreshTimeRunnable);
   }

   @Override
   protected View setConvertView(View convertView, int position) {
      ItemView itemView;
      // Standard holder reuse: a new row inflates and stores its ItemView in the tag, and a
      // recycled row reads it back.
      if (convertView == null) {
         convertView = mInflater.inflate(R.layout.item_product_all_fragment, null);
         itemView = new ItemView();
         itemView.initView(convertView);
         convertView.setTag(itemView);
      } else {
         itemView = (ItemView) convertView.getTag();
      }
      IntegralHomeDetailBean.ResultBean.AsmGoodsResultBean.ListBean entity = mList.get(position);
      itemView.bindData(entity, position);

      if(!TextUtils.isEmpty(mineCut) && mineCut.equals("1")){
         // Only rows with rest time left are registered. Integer.parseInt requires the id to be
         // numeric, and the key is what the runnable later removes on expiry.
         if (entity.getRestTime() > 0) {
            // Locks on the same list object as mRefreshTimeRunnable, so a registration cannot
            // interleave with a refresh pass.
            synchronized (mCountdownVHList) {
               mCountdownVHList.put(Integer.parseInt(entity.getId()), itemView);
            }
         }
      }
      return convertView;
   }

   class ItemView {
      private ImageView img_icon;
      private TextView tv_title, tv_jifen, tv_money, tv_sell_num, tv_yuanjia, tv_yiling, tv_lowest_price,
              tv_lowest_price_two, tv_yikan_price, tv_need_cut_price, tv_free_collar,
              tv_yiguoqi,  tv_statue;
      private IntegralHomeDetailBean.ResultBean.AsmGoodsResultBean.ListBean entiy;
      private LinearLayout ll_canjia, ll_yuanjia, ll_mianfeiling, ll_yikan, ll_miaosha_shijian, ll_yikanwan,
              ll_price_and_num, ll_miaosha_shijian_detail;
      private CountdownView mCvCountdownViewTest21;

      public void initView(View convertView) {
         tv_title = (TextView) convertView.findViewById(cn.smssdk.gui.R.id.tv_title);
         tv_jifen = (TextView) convertView.findViewById(R.id.tv_jifen);
         tv_money = (TextView) convertView.findViewById(R.id.tv_money);
         tv_yiguoqi = (TextView) convertView.findViewById(R.id.tv_yiguoqi);
         tv_sell_num = (TextView) convertView.findViewById(R.id.tv_sell_num);
         tv_lowest_price = (TextView) convertView.findViewById(R.id.tv_lowest_price);
         tv_lowest_price_two = (TextView) convertView.findViewById(R.id.tv_lowest_price_two);
         tv_yiling = (TextView) convertView.findViewById(R.id.tv_yiling);
         tv_yuanjia = (TextView) convertView.findViewById(R.id.tv_yuanjia);
         tv_yikan_price = (TextView) convertView.findViewById(R.id.tv_yikan_price);
         tv_need_cut_price = (TextView) convertView.findViewById(R.id.tv_need_cut_price);
         tv_free_collar = (TextView) convertView.findViewById(R.id.tv_free_collar);
         img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
         ll_canjia = (LinearLayout) convertView.findViewById(R.id.ll_canjia);
         ll_yuanjia = (LinearLayout) convertView.findViewById(R.id.ll_yuanjia);
         ll_mianfeiling = (LinearLayout) convertView.findViewById(R.id.ll_mianfeiling);
         ll_yikan = (LinearLayout) convertView.findViewById(R.id.ll_yikan);
         ll_miaosha_shijian = (LinearLayout) convertView.findViewById(R.id.ll_miaosha_shijian);
         ll_yikanwan = (LinearLayout) convertView.findViewById(R.id.ll_yikanwan);
         ll_price_and_num = (LinearLayout) convertView.findViewById(R.id.ll_price_and_num);
         tv_statue = (TextView) convertView.findViewById(R.id.tv_statue);
         ll_miaosha_shijian_detail = (LinearLayout) convertView.findViewById(R.id.ll_miaosha_shijian_detail);
         mCvCountdownViewTest21 = (CountdownView) convertView.findViewById(R.id.cv_countdownViewTest21);
      }

      public void bindData(IntegralHomeDetailBean.ResultBean.AsmGoodsResultBean.ListBean itemInfo, int positon) {
         entiy = itemInfo;
         // Draws the remaining time immediately, so a bound row does not wait for the next 10 ms
         // tick; expired rows show all zeros.
         if (entiy.getRestTime() > 0) {
            refreshTime(System.currentTimeMillis());
         } else {
            mCvCountdownViewTest21.allShowZero();
         }
         if (app_category.equals("c")) {
            ll_canjia.setVisibility(View.VISIBLE);
            ll_price_and_num.setVisibility(View.GONE);
            tv_sell_num.setVisibility(View.GONE);
            if (mineCut.equals("0")) {
//                    未参加
               ll_yuanjia.setVisibility(View.VISIBLE);
               ll_mianfeiling.setVisibility(View.VISIBLE);
               ll_yikan.setVisibility(View.GONE);
               ll_miaosha_shijian.setVisibility(View.GONE);
               ll_yikanwan.setVisibility(View.GONE);
               tv_yiguoqi.setVisibility(View.GONE);
            } else {
//                    已参加
               ll_yuanjia.setVisibility(View.GONE);
               ll_mianfeiling.setVisibility(View.GONE);
               ll_yikan.setVisibility(View.VISIBLE);
               ll_miaosha_shijian.setVisibility(View.VISIBLE);
               ll_yikanwan.setVisibility(View.VISIBLE);
               tv_yiguoqi.setVisibility(View.VISIBLE);
            }
         } else {
            ll_canjia.setVisibility(View.GONE);
            ll_price_and_num.setVisibility(View.VISIBLE);
            tv_sell_num.setVisibility(View.VISIBLE);
         }

         // Refines the layout from the first block using the expiry and cut status. If
         // cut_expire_status is empty, the visibilities set above stay as they are and tv_statue
         // keeps whatever text the recycled row had.
         if (app_category.equals("c")) {
            if (!TextUtils.isEmpty(entiy.getCut_expire_status())) {
               if (entiy.getCut_expire_status().equals("1")) {
//                    未过期
                  if (entiy.getCut_status().equals("1")) {
//                       已经完成
                     tv_yiguoqi.setVisibility(View.GONE);
                     ll_miaosha_shijian_detail.setVisibility(View.GONE);
                     ll_yikanwan.setVisibility(View.VISIBLE);
                     ll_yikan.setVisibility(View.GONE);
                     tv_statue.setText("砍价成功");
                  } else {
//                       没有完成
                     tv_yiguoqi.setVisibility(View.GONE);
                     ll_yikanwan.setVisibility(View.GONE);
                     ll_miaosha_shijian.setVisibility(View.VISIBLE);
                     ll_miaosha_shijian_detail.setVisibility(View.VISIBLE);
                     ll_yikan.setVisibility(View.VISIBLE);
                     tv_statue.setText("继续砍价");
                  }
               } else {
                  // Both cut_status branches of the expired case set the same views and text, so
                  // an expired bargain always offers "重砍一次".
                  if (entiy.getCut_status().equals("1")) {
                     tv_yiguoqi.setVisibility(View.VISIBLE);
                     ll_miaosha_shijian_detail.setVisibility(View.GONE);
                     ll_yikanwan.setVisibility(View.GONE);
                     ll_yikan.setVisibility(View.GONE);
                     tv_statue.setText("重砍一次");
                  } else {
                     tv_yiguoqi.setVisibility(View.VISIBLE);
                     ll_miaosha_shijian_detail.setVisibility(View.GONE);
                     ll_yikanwan.setVisibility(View.GONE);
                     ll_yikan.setVisibility(View.GONE);
                     tv_statue.setText("重砍一次");
                  }
               }
            }
         } else {
            ll_canjia.setVisibility(View.GONE);
            ll_price_and_num.setVisibility(View.VISIBLE);
            tv_sell_num.setVisibility(View.VISIBLE);
         }


         Utils.setRoundedImage(entiy.getShow_pic(), 10, 3, R.drawable.defalut_c, img_icon);
         if (!TextUtils.isEmpty(entiy.getTitle())) {
            tv_title.setText(entiy.getTitle());
         } else {
            tv_title.setText("");
         }
         // Price text is only set when original_price is present. A missing price falls back to
         // the original, and tv_money and tv_yuanjia show the larger of the two. Example: original
         // "99" and price "120" gives "120.0元" and a struck-through "￥120.0", because a double
         // concatenates with ".0".
         if (!TextUtils.isEmpty(entiy.getOriginal_price())) {
            double orialPrice = Double.parseDouble(entiy.getOriginal_price());
            double price = TextUtils.isEmpty(entiy.getPrice()) ? orialPrice : Double.parseDouble(entiy.getPrice());
            if (!TextUtils.isEmpty(entiy.getPrice())) {
               // Shows the raw price string, not the parsed double, so "120" stays "120" here.
               tv_jifen.setText("￥" + entiy.getPrice());
            } else {
               tv_jifen.setText("");
            }
            if (price > orialPrice) {
               tv_money.setText(price + "元");
               tv_yuanjia.setText("￥" + price);
               tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
               tv_money.setText(orialPrice + "元");
               tv_yuanjia.setText("￥" + orialPrice);
               tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
         }

         tv_sell_num.setText("已售:" + BaseAd.getNullData(entiy.getSell_num()) + "件");
         tv_yiling.setText(BaseAd.getNullData(entiy.getSell_num()));
         tv_lowest_price.setText(BaseAd.getNullData(entiy.getCut_to_price()));
         tv_lowest_price_two.setText(BaseAd.getNullData(entiy.getCut_to_price()));
         tv_yikan_price.setText(BaseAd.getNullData(entiy.getCut_price()));
         tv_need_cut_price.setText(BaseAd.getNullData(entiy.getNeed_cut_price()));
         // An empty or "0" is_cut both read "免费领"; any other value reads "进行中".
         if (!TextUtils.isEmpty(entiy.getIs_cut())) {
            if (entiy.getIs_cut().equals("0")) {
               tv_free_collar.setText("免费领");
            } else {
               tv_free_collar.setText("进行中");
            }
         } else {
            tv_free_collar.setText("免费领");
         }
         // Listeners are replaced on every bind. They read entiy, the holder field, at click time,
         // so they act on whatever entity the recycled row now shows. The position is the one
         // captured at this bind.
         tv_free_collar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onSeckillClick.freeCollar(entiy.getId(), entiy.getIs_cut(), entiy.getCoupon_main_id(), positon);
            }
         });
         tv_statue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The action is chosen by the label bindData set. "砍价成功" matches neither branch, so
               // a click then does nothing.
               if (tv_statue.getText().equals("继续砍价")) {
                  onSeckillClick.clickStatue(entiy.getCoupon_main_id());
               } else if (tv_statue.getText().equals("重砍一次")) {
                  onSeckillClick.clickStatueOnceMore(entiy.getId(), entiy.getCoupon_main_id(), positon);
               }
            }
         });
      }


      public void refreshTime(long curTimeMillis) {
         // The entiy null check covers a holder whose bindData has not run yet. The shown time is
         // endTime minus now, so endTime must be in the same epoch milliseconds as
         // System.currentTimeMillis().
         if (entiy != null && entiy.getRestTime() > 0) {
            mCvCountdownViewTest21.updateShow(entiy.getEndTime() - curTimeMillis);
         }
      }

      public IntegralHomeDetailBean.ResultBean.AsmGoodsResultBean.ListBean getBean() {
         return entiy;
      }
   }

   private Runnable mRefreshTimeRunnable = new Runnable() {
      @Override
      public void run() {
         // Returns without taking the lock when nothing is registered, so the 10 ms ticks cost
         // little once every countdown has ended.
         if (mCountdownVHList.size() == 0) {
            return;
         }
         synchronized (mCountdownVHList) {
            long currentTime = System.currentTimeMillis();
            for (int i = 0; i < mCountdownVHList.size(); i++) {
               int key = mCountdownVHList.keyAt(i);

               ItemView curMyViewHolder = mCountdownVHList.get(key);

               // Once the end time passes, the bean's cut_times is zeroed, the holder is
               // unregistered, and the adapter redraws so the row can re-render in its expired
               // state. A row still counting just gets its remaining time refreshed.
               if (currentTime >= curMyViewHolder.getBean().getEndTime()) {
                  curMyViewHolder.getBean().setCut_times(0);
                  mCountdownVHList.remove(key);
                  notifyDataSetChanged();
               } else {
                  curMyViewHolder.refreshTime(currentTime);
               }
            }
         }
      }
   };

   /**
    * Receives the card actions: freeCollar from the free-collect button, clickStatue for "继续砍价",
    * and clickStatueOnceMore for "重砍一次".
    */
   public interface OnSeckillClick {
      void freeCollar(String product_id, String is__Cut, String coupon_main_id, int poss);

      void clickStatue(String coupon_main_id);

      void clickStatueOnceMore(String product_id, String coupon_main_id, int position);

   }
}
