package ox

typealias StateLiveData<T> = ApiLiveData<T>
