package oy

import android.os.Bundle

/** Base of the data providers that [ServiceLocator] builds; [args] carries e.g. "label_id". */
abstract class BaseDataProvider(protected val args: Bundle)
