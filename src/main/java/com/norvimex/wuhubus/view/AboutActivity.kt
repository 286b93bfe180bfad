/*
 * Supplies the content of an About screen to MaterialAboutActivity, which calls getActivityTitle
 * and getMaterialAboutList and renders the result. The list holds four cards, built in this order:
 * app version and change log, author with an email action, icon design credit, and thanks. Only
 * the change-log item navigates within the app, by opening UpdateInfoWebView.
 */
package com.norvimex.wuhubus.view

import android.content.Context
import android.support.v4.content.ContextCompat

import com.danielstone.materialaboutlibrary.ConvenienceBuilder
import com.danielstone.materialaboutlibrary.MaterialAboutActivity
import com.danielstone.materialaboutlibrary.items.MaterialAboutActionItem
import com.danielstone.materialaboutlibrary.items.MaterialAboutItemOnClickAction
import com.danielstone.materialaboutlibrary.items.MaterialAboutTitleItem
import com.danielstone.materialaboutlibrary.model.MaterialAboutCard
import com.danielstone.materialaboutlibrary.model.MaterialAboutList
import com.norvimex.wuhubus.R

import org.jetbrains.anko.intentFor

class AboutActivity : MaterialAboutActivity() {

    override fun getActivityTitle(): CharSequence? {
        return getString(R.string.title_activity_about)
    }

    /**
     * Called by the library with a context, and every drawable is resolved against that context;
     * ContextCompat.getDrawable covers platform differences in drawable loading.
     */
    override fun getMaterialAboutList(context: Context): MaterialAboutList {
        val versionCard = MaterialAboutCard.Builder()
        versionCard.addItem(MaterialAboutTitleItem.Builder()
                .text("芜湖公交")
                .icon(R.mipmap.bus_icon)
                .build())
        // The library helper reads the installed package's version for display, and the true flag
        // asks it to include the version code.
        versionCard.addItem(ConvenienceBuilder.createVersionActionItem(context,
                ContextCompat.getDrawable(context, R.drawable.version),
                "版本",
                true))

        versionCard.addItem(MaterialAboutActionItem.Builder()
                .text("改动说明")
                .icon(ContextCompat.getDrawable(context, R.drawable.history))
                .setOnClickAction(object : MaterialAboutItemOnClickAction {
                    override fun onClick() {
                        // this@AboutActivity is needed because a bare this here would be the
                        // anonymous click action, not a Context.
                        startActivity(this@AboutActivity.intentFor<UpdateInfoWebView>())
                    }
                })
                .build())

        val authorCard = MaterialAboutCard.Builder()
        authorCard.title("作者")

        authorCard.addItem(MaterialAboutActionItem.Builder()
                .text("张三")
                .subText("Android Developer")
                .icon(ContextCompat.getDrawable(context, R.drawable.person))
                .build())
        // The helper builds an item that opens an email composer for the given address with the
        // subject prefilled, and the last argument titles the app chooser. The true flag shows the
        // address as subtext.
        authorCard.addItem(ConvenienceBuilder.createEmailItem(context,
                ContextCompat.getDrawable(context, R.drawable.email),
                "写邮件给我",
                true,
                "developer@example.com",
                "关于芜湖公交",
                "芜湖公交"))

        val designCard = MaterialAboutCard.Builder()
        designCard.title("图标设计")

        designCard.addItem(MaterialAboutActionItem.Builder()
                .text("李四")
                .subText("Product Manager")
                .icon(ContextCompat.getDrawable(context, R.drawable.person))
                .build())

        val thanksCard = MaterialAboutCard.Builder()
        thanksCard.title("特别鸣谢")

        thanksCard.addItem(MaterialAboutActionItem.Builder()
                .text("王五")
                .subText("吉祥物")
                .icon(ContextCompat.getDrawable(context, R.drawable.person))
                .build())

        // The cards are built only here, and they are shown top to bottom in the order they are
        // added.
        return MaterialAboutList.Builder()
                .addCard(versionCard.build())
                .addCard(authorCard.build())
                .addCard(designCard.build())
                .addCard(thanksCard.build())
                .build()
    }
}
