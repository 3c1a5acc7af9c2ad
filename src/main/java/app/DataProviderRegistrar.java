/*
 * Binds the app's text, config and screen data provider interfaces to their implementations in the
 * shared ServiceLocator.instance. One call to registerProviders makes all twelve pairings. Eleven
 * of them hand over an implementation class, while ConfigProvider alone is given an object built
 * during the call. Code that later resolves these interfaces through the same locator relies on
 * this call having run first.
 */
package app;

import cn.solvotra.android.edu.ConfigProviderImpl;
import cn.solvotra.android.edu.dataproviders.CorrectionViewModelDataProviderImpl;
import cn.solvotra.android.edu.dataproviders.MineDataProviderImpl;
import cn.solvotra.android.edu.dataproviders.PrepareExamConfigDataProviderImpl;
import cn.solvotra.android.edu.dataproviders.SimulateExamDataProviderImpl;
import cn.solvotra.android.edu.dataproviders.SpecialExerciseViewModelDataProviderImpl;
import cn.solvotra.android.edu.dataproviders.StrengthenExerciseDataProviderImpl;
import cn.solvotra.android.edu.dataproviders.TextDataProviderImpl;
import cn.solvotra.android.edu.dataproviders.TikuUpdateViewModelDataProviderImpl;
import cn.solvotra.android.edu.dataproviders.UserExerciseDataProviderImpl;
import cn.solvotra.android.edu.dataproviders.answer.AnswerDataProviderImpl;
import cn.solvotra.android.edu.dataproviders.answer.BottomBarItemCreatorImpl;
import cn.selnotia.app.android.answer.bottom_bar.BottomBarItemCreator;
import cn.selnotia.app.android.answer.viewmodel.AnswerDataProvider;
import cn.selnotia.app.android.answer.viewmodel.CorrectionViewModel;
import cn.selnotia.app.android.exercise.viewmodel.SimulateExamViewModel;
import cn.selnotia.app.android.exercise.viewmodel.SpecialExerciseViewModel;
import cn.selnotia.app.android.exercise.viewmodel.StrengthenExerciseViewModel;
import cn.selnotia.app.android.main.provider.MineDataProvider;
import cn.selnotia.app.android.main.provider.PrepareExamConfigDataProvider;
import cn.selnotia.app.android.main.provider.UserExerciseDataProvider;
import cn.selnotia.app.android.main.viewmodel.TikuUpdateViewModel;
import cn.selnotia.app.android.model.dataprovider.ConfigProvider;
import cn.selnotia.app.android.model.dataprovider.TextDataProvider;

import oy.ServiceLocator;

public final class DataProviderRegistrar {

    /**
     * Shared singleton. The class holds no state, so every caller reaching registerProviders
     * through it does the same work.
     */
    public static final DataProviderRegistrar instance = new DataProviderRegistrar();

    /**
     * Nothing here guards against a repeat call, so calling it twice submits every pairing a
     * second time; how duplicates are handled is up to ServiceLocator.
     */
    public void registerProviders() {
        ServiceLocator.instance.register(TextDataProvider.class, TextDataProviderImpl.class);
        // Several keys are nested DataProvider interfaces of view model classes, so each of those
        // view models has its own provider contract.
        ServiceLocator.instance.register(SpecialExerciseViewModel.DataProvider.class, SpecialExerciseViewModelDataProviderImpl.class);
        // Unlike the other entries, which pass a class, this builds one ConfigProviderImpl right
        // away and registers that object, so it exists as soon as registration runs.
        ServiceLocator.instance.registerInstance(ConfigProvider.class, new ConfigProviderImpl());
        ServiceLocator.instance.register(AnswerDataProvider.class, AnswerDataProviderImpl.class);
        ServiceLocator.instance.register(BottomBarItemCreator.class, BottomBarItemCreatorImpl.class);
        ServiceLocator.instance.register(SimulateExamViewModel.DataProvider.class, SimulateExamDataProviderImpl.class);
        ServiceLocator.instance.register(TikuUpdateViewModel.DataProvider.class, TikuUpdateViewModelDataProviderImpl.class);
        ServiceLocator.instance.register(StrengthenExerciseViewModel.DataProvider.class, StrengthenExerciseDataProviderImpl.class);
        ServiceLocator.instance.register(MineDataProvider.class, MineDataProviderImpl.class);
        ServiceLocator.instance.register(CorrectionViewModel.DataProvider.class, CorrectionViewModelDataProviderImpl.class);
        ServiceLocator.instance.register(PrepareExamConfigDataProvider.class, PrepareExamConfigDataProviderImpl.class);
        ServiceLocator.instance.register(UserExerciseDataProvider.class, UserExerciseDataProviderImpl.class);
    }
}
