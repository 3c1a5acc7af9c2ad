/*
 * Application subclass that adds nothing to the behaviour it inherits from MyApp.
 */
package cn.solvotra.android.jiaoshizigezheng.main

import cn.solvotra.android.edu.MyApp

class JsApplication : MyApp() {

}
