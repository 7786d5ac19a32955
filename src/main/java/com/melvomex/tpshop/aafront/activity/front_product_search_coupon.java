/*
 * Shows a paged product list for one coupon, with keyword search, a row of tabs and a two-column
 * category filter panel. initSubViews copies intent extras into the filter fields, wires
 * pull-to-refresh and load-more, then starts the first list request and the category request. Both
 * list requests take their shared query fields from doget, so whatever filter is stored at call
 * time is sent. pageIndex, maxIndex and alldatascotainer carry paging state between refreshData
 * and loadMoreData. A tab tap stores merchcateddd, and confirming the filter panel copies
 * pendingid into mcategoryid; both then reload from page 1.
 */
package com.melvomex.tpshop.aafront.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.adapter.front_product_search_adaper;
import com.melvomex.tpshop.aafront.model.model_product_search;
import com.melvomex.tpshop.aafront.model.model_product_search_filter;
import com.melvomex.tpshop.aafront.model.model_product_search_filter_categorydata;
import com.melvomex.tpshop.aafront.model.model_product_search_filter_mycategory;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.aafront.view.zfront_buttonfilterlabel;
import com.melvomex.tpshop.aafront.view.zfront_diy_search_tabbar_subtab;

import java.util.List;

import org.json.JSONObject;

public class front_product_search_coupon extends front_spbase {

  //titlebar
  front_titlebar titlebarsearch;
  PtrClassicFrameLayout ptrClassicFrameLayout;
  TextView dosearchnows;
  EditText searchtitlessx;

  TextView cancleall;
  TextView surefilter;
  RelativeLayout almrrrrrrrrrrrrr;// 篩選的主框架
  RelativeLayout frontcommonemptydata; // 空內容
  /**
   * True while the filter panel and its dim layer are shown; showcategorydata toggles it, and the
   * cancel and confirm buttons reset it to false.
   */
  public boolean ishow = false;
  /**
   * Id of the tapped tab, sent as merchcateddd by doget only when non-empty.
   */
  public String merchcateddd = "";
  public String searchcategoryid = "";

  ImageView filtercategorynow;
  RelativeLayout opacitylayerxx;
  RelativeLayout mypostawt; // 篩選框的定位點

  //當選中父類的時候顯示子類別
  LinearLayout leftcotainer; //父
  LinearLayout rightcotainer;// 子

  /**
   * Category sent as "cate"; it starts from the "categoryid" extra, is replaced by pendingid on
   * confirm and is cleared on cancel.
   */
  private String mcategoryid = "";

  private String isrecommand = "";
  /**
   * Sent as couponid with every list request; it stays null when the intent has no "coupondataid"
   * extra.
   */
  private String coupondataid;
  private String istime = "";
  private String issendfree = "";
  private String ishot = "";
  private String isnew = "";
  private LinearLayout cnnsk; // 最上面產生的 tab
  private model_product_search_filter filterdata;
  /**
   * Category tapped in the panel but not yet applied; it only reaches the request when the confirm
   * button copies it into mcategoryid.
   */
  private String pendingid = "";
  /**
   * Rows shown so far: refreshData replaces the list with page 1, and loadMoreData appends later
   * pages to it.
   */
  List<model_product_search> alldatascotainer;
  private String merchid = "";
  front_product_search_adaper mAdapter;

  ListView listviewx;

  /**
   * Set once a page comes back empty; while true, loadMoreData only closes the footer and sends no
   * request. refreshData resets it to false and pageIndex to 1.
   */
  boolean maxIndex;
  int pageIndex;// 目前第幾頁

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    logutill.logaction("actdata", getClass());
    int layoutID = R.layout.front_product_search_coupon;
    logutill.logtemplate("templatedata", layoutID);
    // Android rejects window features requested after the content view is set, so this call comes
    // before super.onCreate.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void init() {
    super.init();
  }

  @Override
  public void initData() {
  }

  @Override
  public void initSubViews() {
    // The filter anchor stays hidden until the category data arrives; filtercategory makes it
    // visible.
    mypostawt.setVisibility(View.INVISIBLE);
    opacitylayerxx.setVisibility(View.GONE);
    almrrrrrrrrrrrrr.setVisibility(View.GONE);
    titlebarsearch.setbackaction(this);
    // Each extra is copied only when present, so a missing extra keeps the field's initial value
    // ("" for most of them).
    if (getIntent() != null && getIntent().getStringExtra("isrecommand") != null) {
      String isrecommandx = getIntent().getStringExtra("isrecommand");
      isrecommand = isrecommandx;
    }
    if (getIntent() != null && getIntent().getStringExtra("coupondataid") != null) {
      String coupondataidx = getIntent().getStringExtra("coupondataid");
      coupondataid = coupondataidx;
    }
    if (getIntent() != null && getIntent().getStringExtra("issendfree") != null) {
      String issendfreex = getIntent().getStringExtra("issendfree");
      issendfree = issendfreex;
    }
    if (getIntent() != null && getIntent().getStringExtra("istime") != null) {
      String istimex = getIntent().getStringExtra("istime");
      istime = istimex;
    }
    if (getIntent() != null && getIntent().getStringExtra("isnew") != null) {
      String isnewx = getIntent().getStringExtra("isnew");
      isnew = isnewx;
    }
    if (getIntent() != null && getIntent().getStringExtra("ishot") != null) {
      String ishotx = getIntent().getStringExtra("ishot");
      ishot = ishotx;
    }
    if (getIntent() != null && getIntent().getStringExtra("categoryid") != null) {
      String categoryid = getIntent().getStringExtra("categoryid");
      mcategoryid = categoryid;
    }
    if (getIntent() != null && getIntent().getStringExtra("keywords") != null) {
      String keywordsx = getIntent().getStringExtra("keywords");
      searchtitlessx.setText(keywordsx + "");
    }

    if (getIntent() != null && getIntent().getStringExtra("merchid") != null) {
      String merchidx = getIntent().getStringExtra("merchid");
      merchid = merchidx;
    }

    // Pull-down reloads from page 1, and the load-more footer asks for the next page.
    ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        refreshData();
      }
    });
    ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void loadMore() {
        loadMoreData();
      }
    });
    mAdapter = new front_product_search_adaper(this);
    listviewx.setAdapter(mAdapter);
    // Both requests are sent together and their callbacks arrive independently, so the list and
    // the tabs can fill in either order.
    refreshData();
    getcategorydata();
  }

  /**
   * Adds the shared search fields to the given params and returns that same object. The keyword
   * comes from the search box at call time, so editing it and pressing search sends the new text.
   * Sort and several other fields are always sent blank, with a page size of 10.
   */
  public RequestParams doget(RequestParams params) {
    RequestParams newParams = params;
    newParams.put("keywords", searchtitlessx.getText().toString() + "");
    newParams.put("isrecommand", isrecommand);
    newParams.put("ishot", ishot);
    newParams.put("isnew", isnew);
    newParams.put("isdiscount", "");
    newParams.put("issendfree", this.issendfree);
    newParams.put("istime", this.istime);
    newParams.put("cate", mcategoryid + "");
    newParams.put("order", "");
    newParams.put("by", "");
    newParams.put("merchid", this.merchid + "");
    newParams.put("merchcateddd", "");
    newParams.put("comefrom", "");
    newParams.put("mid", "");
    newParams.put("authkey", "");
    newParams.put("pagesize", "10");
    // merchcateddd was put as "" above; a second put under the same key replaces it. With a tab id
    // of "7", the request carries merchcateddd=7, and with no tab chosen it stays "".
    if (!merchcateddd.equals("")) {
      newParams.put("merchcateddd", merchcateddd);
    }
    return newParams;
  }

  public static int[] getLocationOnScreen(View p_view) {
    int[] location = new int[2];
    p_view.getLocationOnScreen(location);
    return location;
  }

  /**
   * Toggles the filter panel. When opening, it places the panel just under the anchor view: the
   * top margin is the anchor's top plus its height in parent coordinates. For example, a top of
   * 120 and a height of 48 give a margin of 168.
   */
  private void showcategorydata() {
    int[] nfff = new int[2];
    mypostawt.getLocationOnScreen(nfff);
    int xxt = mypostawt.getTop() + mypostawt.getHeight();
    int makeItBehindTitleBar = xxt;
    int xsdd = nfff[0];
    int yxdd = nfff[1];
    RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    buttonLayoutParams.setMargins(0, makeItBehindTitleBar, 0, 0);

    // Only the opening branch sets layout params; closing just hides the panel and the layer.
    if (!ishow) {
      ishow = true;
      opacitylayerxx.setVisibility(View.VISIBLE);
      almrrrrrrrrrrrrr.setVisibility(View.VISIBLE);
      almrrrrrrrrrrrrr.setLayoutParams(buttonLayoutParams);
    } else {
      ishow = false;
      opacitylayerxx.setVisibility(View.GONE);
      almrrrrrrrrrrrrr.setVisibility(View.GONE);
    }
  }


  // 篩選類別
  public void getcategorydata() {
    final front_product_search_coupon ctx = front_product_search_coupon.this;
    RequestParams barParams = new RequestParams();
    String url = "http://shop.example/app/ewei_shopv2_api.php?i=3&r=goods.get_category&comefrom=wxapp";
    query.dopost(this, barParams, url, new query_json() {
      @Override
      public void onRespone(String responeString, JSONObject jsonData, String url, RequestParams pam) {
        // Each of the three callbacks hides the loading toast, so it closes whether the request
        // succeeds, fails or cannot be parsed.
        hideLoadingToast(ctx);
        try {
          Gson myGson = new Gson();
          String jsonstr = jsonData.toString();
          model_product_search_filter result = myGson.fromJson(jsonstr, model_product_search_filter.class);
          filterdata = result;
          docategory();
          filtercategory();
        } catch (Exception e) {
          exceptionlog.sendloagtophp(e, url, pam, jsonData.toString());
          myutill.global_alert_json_data_error(ctx, e);
          e.printStackTrace();
        }
      }
    }, new query_fail() {
      @Override
      public void onRespone(String responeString, int statusCode) {
        hideLoadingToast(ctx);
      }
    }, new query_json_parseexception() {
      @Override
      public void onParseError(Exception e, String url, RequestParams params) {
        hideLoadingToast(ctx);
        exceptionlog.sendloagtophp(e, url, params, "好像不用记录");
        myutill.global_alert_json_data_error(ctx, e);
        e.printStackTrace();
      }
    });
  }

  // 大類別
  private void filtercategory() {
    mypostawt.setVisibility(View.VISIBLE);
    leftcotainer.removeAllViews();
    // With no parent list, the left column stays empty, but the anchor has already been made
    // visible above.
    if (filterdata.parentcategory == null) {
      return;
    }
    for (int i = 0; i < filterdata.parentcategory.size(); i++) {
      final model_product_search_filter_categorydata category = filterdata.parentcategory.get(i);
      if (i == 0) {
        filtercategory2(category);
      }
      final zfront_buttonfilterlabel filterltitletab = new zfront_buttonfilterlabel(front_product_search_coupon.this);
      filterltitletab.setcurrentindex(i);
      filterltitletab.id = category.id;
      TextView titletext = (TextView) filterltitletab.findViewById(R.id.mttitletext);
      titletext.setText(category.name + "");
      if (i == 0) {
        filterltitletab.setactive();
      } else {
        filterltitletab.setdeactive();
      }
      // The listener captures this loop's category, so each label applies its own id.
      filterltitletab.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          searchcategoryid = category.id;
          for (int i = 0; i < leftcotainer.getChildCount(); i++) {
            if (leftcotainer.getChildAt(i) instanceof zfront_buttonfilterlabel) {
              zfront_buttonfilterlabel checktarget = (zfront_buttonfilterlabel) leftcotainer.getChildAt(i);
              if (category.id == checktarget.id) {
                checktarget.setactive();
              } else {
                checktarget.setdeactive();
              }
            }
          }
          pendingid = category.id;
          filtercategory2(category);
        }
      });
      leftcotainer.addView(filterltitletab);
    }
  }

  /**
   * Rebuilds the right column with only the children whose parentid matches the given parent's id.
   * The index passed to setcurrentindex is the child's position in the full child list, not among
   * the shown ones. Tapping a child makes its id the pending one, which replaces the parent id set
   * a moment before. For example, tapping parent "3" and then child "31" leaves pendingid at "31".
   */
  private void filtercategory2(final model_product_search_filter_categorydata category) {
    String targetparentid = category.id;
    rightcotainer.removeAllViews();
    if (filterdata.childcategory == null) {
      return;
    }
    for (int i = 0; i < filterdata.childcategory.size(); i++) {
      final model_product_search_filter_categorydata childcategory = filterdata.childcategory.get(i);
      if (childcategory.parentid.equals(category.id)) {
        final zfront_buttonfilterlabel filterltitletab = new zfront_buttonfilterlabel(front_product_search_coupon.this);
        filterltitletab.id = childcategory.id;
        filterltitletab.setcurrentindex(i);
        TextView titletext = (TextView) filterltitletab.findViewById(R.id.mttitletext);
        titletext.setText(childcategory.name + "");
        if (i == 0) {
          filterltitletab.setactive();
        } else {
          filterltitletab.setdeactive();
        }
        filterltitletab.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            searchcategoryid = childcategory.id;
            for (int i = 0; i < rightcotainer.getChildCount(); i++) {
              if (rightcotainer.getChildAt(i) instanceof zfront_buttonfilterlabel) {
                zfront_buttonfilterlabel checktarget = (zfront_buttonfilterlabel) rightcotainer.getChildAt(i);
                if (childcategory.id == checktarget.id) {
                  checktarget.setactive();
                } else {
                  checktarget.setdeactive();
                }
              }
            }
            pendingid = childcategory.id;
          }
        });

        rightcotainer.addView(filterltitletab);
      }
    }
  }

  // tab bar title
  private void docategory() {
    cnnsk = (LinearLayout) findViewById(R.id.dodynamicprotabbarxxrr);
    cnnsk.removeAllViews();
    for (int i = 0; i < filterdata.mycategory.size(); i++) {
      final model_product_search_filter_mycategory category = filterdata.mycategory.get(i);
      zfront_diy_search_tabbar_subtab book = new zfront_diy_search_tabbar_subtab(front_product_search_coupon.this, 19, 16);
      book.setcurrentindex(i);
      book.setText(category.catename + "");
      if (i == 0) {
        book.setactive();
      } else {
        book.setdeactive();
      }
      book.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          int backup = book.currentindex;
          for (int i = 0; i < cnnsk.getChildCount(); i++) {
            if (cnnsk.getChildAt(i) instanceof zfront_diy_search_tabbar_subtab) {
              zfront_diy_search_tabbar_subtab checkbook = (zfront_diy_search_tabbar_subtab) cnnsk.getChildAt(i);
              // Tabs are matched by the index given at creation, so exactly one child matches and
              // refreshData runs once per tap.
              if (book.currentindex == checkbook.currentindex) {
                merchcateddd = category.id;
                checkbook.setactive();
                refreshData();
              } else {
                checkbook.setdeactive();
              }
            }
          }
        }
      });
      cnnsk.addView(book);
    }
  }

  /**
   * Loads page 1 and replaces the whole list. Paging is reset first, so a pull-down after reaching
   * the end makes load-more work again.
   */
  public void refreshData() {
    final front_product_search_coupon ctx = front_product_search_coupon.this;
    pageIndex = 1;
    maxIndex = false;
    showLoadingToast(this, "");
    RequestParams params = new RequestParams();
    params.put("page", String.valueOf(pageIndex)); // start pageIndex
    params.put("couponid", coupondataid);
    params = doget(params);
    String url = "http://shop.example/app/ewei_shopv2_api.php?i=3&r=sale.coupon.my.get_list&comefrom=wxapp";
    query.dopost(this, params, url, new query_json() {
      @Override
      public void onRespone(String responeString, JSONObject jsonData, String url, RequestParams pam) {
        hideLoadingToast(ctx);
        try {
          Gson myGson = new Gson();
          String jsonarrayyy = jsonData.getJSONArray("list").toString();
          final model_product_search[] list = myGson.fromJson(jsonarrayyy, model_product_search[].class);
          List<model_product_search> result = myutill.s_arraytolist(list);
          // A non-empty page becomes the new list. Load-more is then enabled unless the server's
          // androidallpage says there is at most one page; when that field is missing, load-more
          // is enabled.
          if (result != null && result.size() > 0) {
            alldatascotainer = result;
            mAdapter.setData(alldatascotainer);
            //分頁的功能
            if (jsonData.has("androidallpage")) {
              int allpage = jsonData.getInt("androidallpage");
              if (allpage <= 1) {
                if (ptrClassicFrameLayout != null) {
                  ptrClassicFrameLayout.setLoadMoreEnable(false);
                }
              } else {
                if (ptrClassicFrameLayout != null) {
                  ptrClassicFrameLayout.setLoadMoreEnable(true);
                }
              }
            } else {
              if (ptrClassicFrameLayout != null) {
                ptrClassicFrameLayout.setLoadMoreEnable(true);
              }
            }
          } else {
            // An empty first page marks the end, disables load-more and shows the empty-content
            // view in place of the list.
            maxIndex = true;
            if (ptrClassicFrameLayout != null) {
              ptrClassicFrameLayout.setLoadMoreEnable(false);
            }
            mAdapter.setData(result);
            mAdapter.notifyDataSetChanged();
            listviewx.setEmptyView(frontcommonemptydata);
          }
        } catch (Exception e) {
          hideLoadingToast(ctx);
          exceptionlog.sendloagtophp(e, url, pam, jsonData.toString());
          myutill.global_alert_json_data_error(ctx, e);
          e.printStackTrace();
        }
        // Runs after both the success and the catch paths, so the pull indicator stops even when
        // parsing fails.
        if (ptrClassicFrameLayout != null) {
          ptrClassicFrameLayout.refreshComplete();
        }
      }
    }, new query_fail() {
      @Override
      public void onRespone(String responeString, int statusCode) {
        if (ptrClassicFrameLayout != null) {
          ptrClassicFrameLayout.refreshComplete();
        }
        showToast(responeString);
        hideLoadingToast(ctx);
      }
    }, new query_json_parseexception() {
      @Override
      public void onParseError(Exception e, String url, RequestParams params) {
        hideLoadingToast(ctx);
        exceptionlog.sendloagtophp(e, url, params, "好像不用记录");
        myutill.global_alert_json_data_error(ctx, e);
        e.printStackTrace();
      }
    });
  }

  /**
   * Requests the next page and appends it. pageIndex is raised before sending and lowered again
   * when nothing usable comes back. For example, with pages 1 and 2 loaded, a request for page 3
   * that returns an empty list sets pageIndex back to 2 and maxIndex to true. Later load-more
   * calls then just finish the footer until a refresh.
   */
  public void loadMoreData() {
    if (maxIndex) {
      if (ptrClassicFrameLayout != null) {
        ptrClassicFrameLayout.loadMoreComplete(true);
      }
    } else {
      final front_product_search_coupon ctx = front_product_search_coupon.this;
      pageIndex++;
      showLoadingToast(this, "");
      RequestParams params = new RequestParams();
      params.put("page", String.valueOf(pageIndex)); // start pageIndex
      params.put("couponid", coupondataid);
      params = doget(params);
      String url = "http://shop.example/app/ewei_shopv2_api.php?i=3&r=sale.coupon.my.get_list&comefrom=wxapp";
      query.dopost(this, params, url, new query_json() {
        @Override
        public void onRespone(String responeString, JSONObject jsonData, String url, RequestParams pam) {
          hideLoadingToast(ctx);
          try {
            Gson myGson = new Gson();
            String jsonarrayyy = jsonData.getJSONArray("list").toString();
            final model_product_search[] list = myGson.fromJson(jsonarrayyy, model_product_search[].class);
            List<model_product_search> result = myutill.s_arraytolist(list);
            if (result != null && result.size() > 0) {
              // Appends to the list that refreshData stored, so rows from every loaded page stay
              // in order.
              alldatascotainer.addAll(result);
              mAdapter.setData(alldatascotainer);
              maxIndex = false;
              mAdapter.notifyDataSetChanged();
              if (ptrClassicFrameLayout != null) {
                ptrClassicFrameLayout.setLoadMoreEnable(true);
              }
            } else {
              --pageIndex;
              maxIndex = true;
              if (ptrClassicFrameLayout != null) {
                ptrClassicFrameLayout.setLoadMoreEnable(false);
              }
            }
          } catch (Exception e) {
            exceptionlog.sendloagtophp(e, url, pam, jsonData.toString());
            myutill.global_alert_json_data_error(ctx, e);
            e.printStackTrace();
            // Rolls back the page number so the next load-more asks for the same page again.
            --pageIndex;
          }
          if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.loadMoreComplete(true);
          }
        }
      }, new query_fail() {
        @Override
        public void onRespone(String responeString, int statusCode) {
          if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.loadMoreComplete(true);
          }
          hideLoadingToast(ctx);
          showToast(responeString);
          // A failed request also rolls back the page number, so a retry does not skip a page.
          --pageIndex;
        }
      }, new query_json_parseexception() {
        @Override
        public void onParseError(Exception e, String url, RequestParams params) {
          hideLoadingToast(ctx);
          exceptionlog.sendloagtophp(e, url, params, "好像不用记录");
          myutill.global_alert_json_data_error(ctx, e);
          e.printStackTrace();
        }
      });
    }
  }

  /**
   * Dispatches the search, filter, cancel and confirm buttons by view id.
   */
  public void onButtonClick(View v) {
    switch (v.getId()) {
      case R.id.dosearchnows:
        // Reloads with the current search box text through doget.
        refreshData();
        break;
      case R.id.filtercategorynow:
        showcategorydata();
        break;
      case R.id.cancleall:
        ishow = false;
        opacitylayerxx.setVisibility(View.GONE);
        almrrrrrrrrrrrrr.setVisibility(View.GONE);
        // Cancel clears the applied category but does not reload, so the list keeps its current
        // rows until the next refresh.
        mcategoryid = "";
        break;
      case R.id.surefilter:
        // Confirm applies the last category tapped in either column, closes the panel and reloads
        // from page 1. If nothing was tapped, pendingid is still "" and the category filter is
        // cleared.
        mcategoryid = pendingid;
        ishow = false;
        opacitylayerxx.setVisibility(View.GONE);
        almrrrrrrrrrrrrr.setVisibility(View.GONE);
        refreshData();
        break;
    }
  }

  @Override
  public void initEvent() {
  }
}
