/*
 * Open AndroidViewModel base that only passes the Application to its superclass.
 */
package qx

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class BaseViewModel(application: Application) : AndroidViewModel(application)
