/*
 * Shows one mall product passed in the "goods_detail" extra: its icon, name, price, packing, tips
 * and price notes, plus up to four detail images. Each text field is filled only when its value is
 * non-empty, so empty values leave the layout's content in place. Image names are turned into full
 * addresses by buildImageUrl before SmartImageView loads them.
 */
package com.ixneren.glucose.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.bussiness.cloudapi.marketbeans.MallGoodsInfoApp;
import com.ixneren.common.utils.LogUtils;
import com.ixneren.glucose.R;

import loopj.android.image.SmartImageView;

public class GoodsDetailActivity extends Activity {
    SmartImageView iconImage;
    TextView titleText, modelText, infoText, priceText;
    TextView packingText, tipsText, giftText, descText;
    Button shoppingButton, addCartButton;

    SmartImageView productImage1, productImage2, productImage3, productImage4;

    MallGoodsInfoApp goods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);

        iconImage = (SmartImageView)findViewById(R.id.siIcon);
        titleText = (TextView)findViewById(R.id.tvGoodName);
        modelText = (TextView)findViewById(R.id.tvGoodModel);

        infoText = (TextView)findViewById(R.id.tvGoodInf);
        priceText = (TextView)findViewById(R.id.tvGoodPrice);

        packingText = (TextView)findViewById(R.id.tvPacket);
        tipsText = (TextView)findViewById(R.id.tvTips);

        giftText = (TextView)findViewById(R.id.tvGift);
        descText = (TextView)findViewById(R.id.tvDsc);

        productImage1 = (SmartImageView)findViewById(R.id.siImg1);
        productImage2 = (SmartImageView)findViewById(R.id.siImg2);
        productImage3 = (SmartImageView)findViewById(R.id.siImg3);
        productImage4 = (SmartImageView)findViewById(R.id.siImg4);

        shoppingButton = (Button)findViewById(R.id.btShopping);
        addCartButton = (Button)findViewById(R.id.btAddShoppingCar);

        //标题
        ImageView leftImage = (ImageView)findViewById(R.id.ivLeft);
        TextView title = (TextView)findViewById(R.id.tvTitle);
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setOnClickListener(new GoodsDetailCloseListener(this));
        title.setText("商品详情");

        // Without this extra no view is filled, and the screen shows the layout as it is.
        goods = (MallGoodsInfoApp)getIntent().getSerializableExtra("goods_detail");

        if (goods != null) {
            LogUtils.log("updateForInit", goods.toString());
            // An empty image name becomes an empty address passed to setImageUrl.
            iconImage.setImageUrl(buildImageUrl(goods.getGoodsimg()));

            if (!TextUtils.isEmpty(goods.getGoodsname())) {
                titleText.setText("商品名:" + goods.getGoodsname());
            }

            if (!TextUtils.isEmpty(goods.getPrice())) {
                priceText.setText("价格:" + goods.getPrice());
            }
            if (!TextUtils.isEmpty(goods.getPackingdetails())) {
                packingText.setText("包装:" + goods.getPackingdetails());
            }
            if (!TextUtils.isEmpty(goods.getTips())) {
                tipsText.setText("提示：" + goods.getTips());
            }
            if (!TextUtils.isEmpty(goods.getPricedetails())) {
                descText.setText("价格说明:" + goods.getPricedetails());
            }
            if (!TextUtils.isEmpty(goods.getGoodsdetailsimg())) {
                // Detail image names are separated by "|", and the bar is escaped because split
                // takes a regular expression. For example, "a.png||c.png" gives three parts, and
                // showImages skips the empty middle one.
                String[] imgs = goods.getGoodsdetailsimg().split("\\|");
                showImages(imgs);
            }
        }
    }

    /**
     * Prefixes a non-empty image name with the fixed server address and logs the result. Null or
     * empty input gives an empty string.
     */
    private static String buildImageUrl(String imgName) {
        String url = "";
        if (TextUtils.isEmpty(imgName)) {
            url = "";
        } else {
            url = "http://yy.sugarcare.example" + imgName;
            LogUtils.log("getIconUrl", url);
        }
        return url;
    }

    /**
     * Maps the i-th non-empty name to the i-th of the four image views and makes that view
     * visible. Entries from index 4 on match no case, and the loop reads at most ten entries. With
     * "a.png||c.png", images 1 and 3 are shown and image 2 keeps its layout visibility.
     */
    private void showImages(String[] imgs) {
        if (imgs == null) { return; }
        int len = imgs.length;
        int i = 0;
        while (i < len && i < 10) {
            if (!TextUtils.isEmpty(imgs[i])) {
                switch (i) {
                    case 0:
                        productImage1.setVisibility(View.VISIBLE);
                        productImage1.setImageUrl(buildImageUrl(imgs[i]));
                        break;
                    case 1:
                        productImage2.setVisibility(View.VISIBLE);
                        productImage2.setImageUrl(buildImageUrl(imgs[i]));
                        break;
                    case 2:
                        productImage3.setVisibility(View.VISIBLE);
                        productImage3.setImageUrl(buildImageUrl(imgs[i]));
                        break;
                    case 3:
                        productImage4.setVisibility(View.VISIBLE);
                        productImage4.setImageUrl(buildImageUrl(imgs[i]));
                        break;
                    default:
                        break;
                }
            }
            i = i + 1;
        }
    }
}
